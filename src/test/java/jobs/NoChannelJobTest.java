/*
 * Checks the default plugins: at first login and exit are reported supported, while logout and pay
 * are not. pluginInfo is then replaced by reflection with an empty map and init() runs again.
 * After that, every user and pay call must leave no trace: no result, dialog, toast, started
 * activity or logout request. isSupport("login") then turns false and get65Uid() returns an empty
 * string.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.my2.sdk.MYSDK;
import com.my2.sdk.PayParams;
import com.my2.sdk.PluginFactory;
import com.my2.sdk.UserExtraData;
import com.my2.sdk.plugin.MYPay;
import com.my2.sdk.plugin.MYUser;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashMap;

public class NoChannelJobTest extends JobTestBase {

	@Test
	public void withoutAChannelTheDefaultPluginsAnswerSafely() throws Exception {
		startGame();
		MYUser user = MYUser.getInstance();
		assertTrue(user.isSupport("login") && user.isSupport("exit"));
		assertFalse(user.isSupport("logout"));
		assertFalse(MYPay.getInstance().isSupport("pay"));

		// a plugin list that names no plugin
		Field info = PluginFactory.class.getDeclaredField("pluginInfo");
		info.setAccessible(true);
		// init() runs after the swap so that it reads the empty plugin list.
		info.set(PluginFactory.getInstance(), new HashMap<String, String>());
		MYSDK.getInstance().init(game.get());
		// Results from the first startGame() are dropped so that the isEmpty check sees only the
		// calls below.
		results.clear();
		user.login();
		user.switchLogin();
		user.logout();
		user.exit();
		user.submitExtraData(new UserExtraData());
		user.showSdkFloatWindow();
		MYPay.getInstance().pay(new PayParams());
		settle();

		assertFalse(user.isSupport("login"));
		assertEquals("", user.get65Uid());
		assertTrue(results.isEmpty());
		assertNull(latestDialog());
		assertNull(ShadowToast.getLatestToast());
		assertNull(shadowOf(game.get()).getNextStartedActivity());
		assertTrue(vendor.received("logout").isEmpty());
	}
}
