/*
 * Submits the identity dialog twice. A too-short ID number toasts an error and leaves the dialog
 * open. An 18-digit number toasts the adult result with a birth date and closes it. The
 * certification request then holds the name and number typed.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.my1.sdk.view.dialog.Identity;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class IdentityJobTest extends JobTestBase {

	@Test
	public void nameAndIdAreCheckedAndTheResultShown() throws Exception {
		new Identity(startGame(), "player01").show();
		Dialog identity = latestDialog();
		type(identity, "et_name", "张三");
		type(identity, "et_id", "1101011990");
		view(identity, "btn_submit").performClick();
		settle();
		assertEquals("身份证号码不正确", ShadowToast.getTextOfLatestToast());
		assertTrue(identity.isShowing());

		type(identity, "et_id", "110101199001011234");
		view(identity, "btn_submit").performClick();
		settle();
		// The birth date 1990-01-01 matches digits 7 to 14 of 110101199001011234.
		assertEquals("验证完成，已成年, 生日：1990-01-01", ShadowToast.getTextOfLatestToast());
		assertFalse(identity.isShowing());
		// get(1) reads the second certification request the vendor received, which holds the
		// values of the valid submit.
		Map<String, String> sent = vendor.received("certification").get(1);
		assertEquals("player01", sent.get("uname"));
		assertEquals("张三", sent.get("rname"));
		assertEquals("110101199001011234", sent.get("idcard"));
	}
}
