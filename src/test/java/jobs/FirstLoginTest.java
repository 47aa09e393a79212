/*
 * Follows the first login on an empty device. The login call shows a countdown dialog, and when it
 * runs out a guest account is registered and logged in. The test then checks the callback JSON,
 * the save-account dialog and the single row saved in the user database. It also checks the token
 * handed to the vendor and to MYSDK, and that the float ball is attached to a window.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import app.userdb.UserDao;

import com.my1.sdk.GameSDK;
import com.my1.sdk.bean.UserBean;
import com.my1.sdk.view.dialog.QuickRegisterLogin;
import com.my1.sdk.view.dialog.SaveAccountDialog;
import com.my2.sdk.MYSDK;
import com.my2.sdk.plugin.MYUser;

import org.json.JSONObject;
import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class FirstLoginTest extends JobTestBase {

	@Test
	public void freshInstallCountsDownRegistersAGuestAndLogsIn() throws Exception {
		startGame();
		List<Throwable> crashes = new ArrayList<>(); // the host stores no screenshot: nothing may scan a null path
		// Replaces the printing handler that startGame set, so any background crash is kept in the
		// list, which must still be empty at the end.
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> crashes.add(e));
		assertEquals("onInitResult(1, init success)", lastResult("onInitResult"));
		MYUser.getInstance().login();
		Dialog countdown = latestDialog();
		assertEquals(QuickRegisterLogin.class, countdown.getClass());
		// Runs only what is due now, so the countdown shows its first text before any time passes.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("5秒后自动登录...", text(countdown, "tv_loading"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		settle();
		// A second settle catches the requests that answers from the first round started.
		settle();

		String result = lastResult("onLoginResult");
		assertTrue(result, result.startsWith("onLoginResult(4, "));
		// 17 is the length of "onLoginResult(4, ", and the closing bracket is dropped as well,
		// which leaves just the JSON message.
		JSONObject json = new JSONObject(result.substring(17, result.length() - 1));
		String account = json.getString("username");
		assertTrue(account, account.matches("yk\\d+"));
		Dialog saved = latestDialog();
		assertEquals(SaveAccountDialog.class, saved.getClass());
		assertEquals(account + "登录成功", text(saved, "account"));
		assertEquals("[]", crashes.toString());

		List<UserBean> users = new UserDao().findAll();
		assertEquals(1, users.size());
		assertEquals(account, users.get(0).userName);
		assertTrue(users.get(0).pwd.matches("\\d{8}"));
		assertEquals(2, users.get(0).accountFlag);
		assertEquals("1", users.get(0).lastLoginFlag);

		// The guest name is "yk" followed by the uid, so dropping its first two characters gives
		// my_uid.
		assertEquals(account.substring(2), json.getString("my_uid"));
		assertEquals("1", json.getString("new_user"));
		assertEquals(json.getString("my_token"),
				new JSONObject(vendor.received("login.php").get(0).get("channel_result")).getString("my_token"));
		assertNotNull(MYSDK.getInstance().getSDKUserID());
		assertEquals(MYSDK.getInstance().getSDKUserID(), MYSDK.getInstance().getUToken().getUid());
		assertTrue(MYSDK.getInstance().getUToken().getToken().matches("[0-9a-f]{32}"));
		assertTrue(GameSDK.getInstance().manager.floatBall.isAttachedToWindow());
	}
}
