/*
 * Exercises the Register dialog. The agreement link opens AgreementDialog, and an empty password
 * is refused. A name already on the vendor server is refused while the dialog stays open. A free
 * name registers, closes the dialog, logs in and is stored with accountFlag 3.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.userdb.UserDao;

import com.my1.sdk.view.dialog.AgreementDialog;
import com.my1.sdk.view.dialog.Register;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class RegisterJobTest extends JobTestBase {

	@Test
	public void registerChecksFieldsRefusesATakenNameAndLogsTheNewOneIn() throws Exception {
		startGame();
		vendorAccount("frank06", "pass666");
		Register register = new Register(game.get());
		register.show();
		view(register, "tv_agreement").performClick();
		assertEquals(AgreementDialog.class, latestDialog().getClass());
		latestDialog().dismiss();

		// Only the account is typed; the password field is left empty.
		type(register, "et_account", "grace07");
		release(view(register, "register_login"));
		assertEquals("账号或者密码不能为空！", ShadowToast.getTextOfLatestToast());

		type(register, "et_account", "frank06");
		type(register, "et_pwd", "pass777");
		release(view(register, "register_login"));
		settle();
		assertEquals("该账号已被注册", ShadowToast.getTextOfLatestToast());
		assertTrue(register.isShowing());

		type(register, "et_account", "grace07");
		release(view(register, "register_login"));
		settle();
		settle();
		// Index 2 is the third register request the vendor recorded, the one sent for grace07.
		assertEquals("grace07", vendor.received("register").get(2).get("username"));
		assertFalse(register.isShowing());
		assertTrue(lastResult("onLoginResult").contains("\"username\":\"grace07\""));
		assertEquals(3, new UserDao().findByColumn("_USERNAME", "grace07").accountFlag);
	}
}
