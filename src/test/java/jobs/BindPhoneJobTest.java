/*
 * Binds a phone number to a logged-in account. The test registers and logs in an account without a
 * phone, walks the bind dialog to its SMS screen and enters the code the vendor issued for that
 * number. It then checks the toast, the bindphone request and the account saved locally under the
 * phone number.
 */
package jobs;

import static jobs.PhoneLoginJobTest.PHONE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.my1.sdk.bean.UserBean;
import com.my1.sdk.model.UserModel;
import com.my1.sdk.view.dialog.BindPhone;
import com.my1.sdk.view.dialog.BindPhoneSmsVerification;
import com.my1.sdk.view.dialog.Login;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.userdb.UserDao;
import sdk.net.api.ApiRequests;

public class BindPhoneJobTest extends JobTestBase {

	@Test
	public void smsCodeBindsThePhoneAndSavesTheAccountUnderIt() throws Exception {
		Activity activity = startGame();
		// an account without a phone logs in
		ApiRequests.register(activity, "binder01", "pw1234", null);
		settle();
		new Login(activity).show();
		Dialog login = latestDialog();
		type(login, "et_account", "binder01");
		type(login, "et_pwd", "pw1234");
		release(view(login, "login"));
		settle();

		new BindPhone(activity, "pw1234").show();
		Dialog bind = latestDialog();
		// Pressing next with the phone field empty only shows a toast; the SMS screen opens once a
		// number is typed.
		release(view(bind, "next_step"));
		assertEquals("手机号不能为空!", ShadowToast.getTextOfLatestToast());
		type(bind, "et_account", PHONE);
		release(view(bind, "next_step"));
		Dialog sms = latestDialog();
		assertTrue(sms instanceof BindPhoneSmsVerification);
		view(sms, "get_sms_code").performClick();
		settle();
		// The code is the one the vendor recorded for PHONE, typed one digit at a time through
		// enterCode.
		enterCode(sms, vendor.smsCode(PHONE));
		settle();

		assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
		assertFalse(sms.isShowing());
		Map<String, String> sent = vendor.received("bindphone").get(0);
		assertEquals(PHONE, sent.get("cellnum"));
		// The bind request carries the token from the earlier login, so the login steps have to
		// come first.
		assertEquals(UserModel.getInstance().getToken(), sent.get("token"));
		UserBean saved = new UserDao().findByColumn("_USERNAME", PHONE);
		assertEquals("pw1234", saved.pwd);
		assertEquals(1, saved.accountFlag);
	}
}
