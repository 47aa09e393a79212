/*
 * Drives the login-choice screens through tap(), which clicks a named view, asserts the screen it
 * came from has closed and returns the newest dialog, so each step checks both what closed and
 * what opened. One saved account, a false launch flag and a stored token make login() open
 * QuickLogin. From there the test walks to LoginSelect, Login and PhoneRegister and back again. It
 * then quick-registers and checks that the shown account reaches onLoginResult and is stored with
 * an eight-digit password.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import a.a.a.util.SdkPrefs;
import app.userdb.UserDao;

import com.my1.sdk.view.dialog.LoadingDialog;
import com.my1.sdk.view.dialog.Login;
import com.my1.sdk.view.dialog.LoginSelect;
import com.my1.sdk.view.dialog.PhoneRegister;
import com.my1.sdk.view.dialog.QuickLogin;
import com.my1.sdk.view.dialog.SaveAccountDialog;
import com.my2.sdk.plugin.MYUser;

import org.junit.Test;

public class LoginChoiceJobTest extends JobTestBase {

	/** Taps a view of the latest screen and returns the screen that follows. */
	static Dialog tap(String name) {
		Dialog from = latestDialog();
		view(from, name).performClick();
		// The view name is the assertion message, so a failure shows which tap left its screen
		// open.
		assertFalse(name, from.isShowing());
		return latestDialog();
	}

	@Test
	public void loginSelectLeadsToEachWayOfLoggingIn() throws Exception {
		startGame();
		savedAccount("dave004", "pass444", 3);
		SdkPrefs.getInstance().setLaunchFlag(game.get(), false);
		SdkPrefs.getInstance().saveToken(game.get(), "1700000000000");
		MYUser.getInstance().login();
		// These three settings lead login() to QuickLogin rather than another first screen.
		assertEquals(QuickLogin.class, latestDialog().getClass());

		Dialog select = tap("other_login");
		assertEquals(LoginSelect.class, select.getClass());
		assertEquals(View.VISIBLE, view(select, "back").getVisibility());
		assertEquals(QuickLogin.class, tap("back").getClass());
		tap("other_login");
		assertEquals(Login.class, tap("exist_account").getClass());
		assertEquals(LoginSelect.class, tap("back").getClass());
		assertEquals(PhoneRegister.class, tap("phone_register").getClass());

		tap("back");
		view(latestDialog(), "quick_register").performClick();
		Dialog loading = latestDialog();
		assertEquals(LoadingDialog.class, loading.getClass());
		assertEquals("注册中...", text(loading, "my_loading_message"));
		settle();
		settle();
		assertFalse(loading.isShowing());
		assertEquals(SaveAccountDialog.class, latestDialog().getClass());
		// The saved-account dialog shows the account followed by a suffix; removing the suffix
		// leaves the bare name that is checked in the callback and the database.
		String account = text(latestDialog(), "account").replace("登录成功", "");
		assertTrue(lastResult("onLoginResult").contains("\"username\":\"" + account + "\""));
		assertTrue(new UserDao().findByColumn("_USERNAME", account).pwd.matches("\\d{8}"));
	}
}
