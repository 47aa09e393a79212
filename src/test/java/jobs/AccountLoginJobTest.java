/*
 * Drives the account-and-password login dialog through three presses of its login button: first
 * with the password empty, then with a wrong password, then with the right one. Between presses it
 * checks the toast text, what the vendor received and the login callback that the game's Recorder
 * kept. At the end it checks the account row saved in the local user database.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.userdb.UserDao;

import com.my1.sdk.bean.UserBean;
import com.my1.sdk.view.dialog.Login;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AccountLoginJobTest extends JobTestBase {

	@Test
	public void loginChecksFieldsShowsServerMessageAndLogsIn() throws Exception {
		startGame();
		vendorAccount("erin005", "right55");
		Login login = new Login(game.get());
		login.show();

		type(login, "et_account", "erin005");
		// With only the account typed, the dialog refuses on the device itself, so the vendor's
		// login list stays empty and nothing reaches the game's listener.
		release(view(login, "login"));
		assertEquals("账号或密码不能为空！", ShadowToast.getTextOfLatestToast());
		assertTrue(vendor.received("login").isEmpty());

		type(login, "et_pwd", "wrong55");
		release(view(login, "login"));
		// The wrong password does reach the vendor, so settle must run before the server's message
		// shows as a toast.
		settle();
		assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
		assertNull(lastResult("onLoginResult"));

		type(login, "et_pwd", "right55");
		release(view(login, "login"));
		settle();
		assertFalse(login.isShowing());
		assertTrue(lastResult("onLoginResult").startsWith("onLoginResult(4, "));
		assertTrue(lastResult("onLoginResult").contains("\"username\":\"erin005\""));
		UserBean saved = new UserDao().findByColumn("_USERNAME", "erin005");
		assertEquals("right55", saved.pwd);
		assertEquals(3, saved.accountFlag);
	}
}
