/*
 * Logs in, then calls logout() or switchLogin() and checks three things: the vendor server got a
 * logout request carrying the session token, the stored token is cleared, and the game callback
 * has its code and message. The two tests differ only in the method called and the callback
 * checked.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;


import com.my1.sdk.model.UserModel;
import com.my2.sdk.plugin.MYUser;

import org.junit.Test;


public class LogoutSwitchJobTest extends JobTestBase {

	@Test
	public void logoutEndsTheSessionOnTheServerAndTellsTheGame() throws Exception {
		startGame();
		String token = logIn();
		MYUser.getInstance().logout();
		settle();
		assertEquals(token, vendor.received("logout").get(0).get("token"));
		assertNull(UserModel.getInstance().getToken());
		assertEquals("onLogoutResult(8, logout sucess)", lastResult("onLogoutResult"));
	}

	@Test
	public void switchAccountLogsOutThenTellsTheGame() throws Exception {
		startGame();
		String token = logIn();
		MYUser.getInstance().switchLogin();
		settle();
		assertEquals(token, vendor.received("logout").get(0).get("token"));
		assertNull(UserModel.getInstance().getToken());
		assertEquals("onSwitchAccount(35, switch sucess)", lastResult("onSwitchAccount"));
	}
}
