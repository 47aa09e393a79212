package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.my1.sdk.model.UserModel;
import com.my2.sdk.plugin.MYUser;

import org.junit.Test;

import java.time.Duration;

public class LogoutSwitchJobTest extends JobTestBase {

	/** Logs a guest in as on a fresh install (job 4) and returns the token the stand-in gave. */
	static String logIn() throws InterruptedException {
		MYUser.getInstance().login();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		settle();
		return UserModel.getInstance().getToken();
	}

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
