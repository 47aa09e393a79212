/*
 * Covers SDK init as the game starts: a normal start, one whose requests go to a closed port, and
 * one with no active network. The vendor's request log shows which calls init made and with which
 * device and channel values. The Recorder's onInitResult shows the outcome.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.my2.sdk.plugin.MYUser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Map;

public class InitJobTest extends JobTestBase {

	@Test
	public void initActivatesFetchesConfigAndReportsSuccess() throws Exception {
		// The IMEI set before start is sent as equipmentid in the activation request.
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setImei("867530900000001");
		startGame();
		assertEquals("onInitResult(1, init success)", lastResult("onInitResult"));
		for (String action : new String[] {"active", "get_menu_new", "getversion"})
			assertEquals(action, 1, vendor.received(action).size());
		Map<String, String> union = vendor.received("active.php").get(0);
		assertEquals("1001", union.get("aid"));
		assertEquals("2002", union.get("cps_id"));
		assertEquals("867530900000001", union.get("equipmentid"));
		assertTrue(MYUser.getInstance().isSupport("login")); // the channel's user plugin
	}

	@Test
	public void failedMenuRequestReportsInitFail() throws Exception {
		int dead;
		// Binding port 0 takes a free port, which is closed again when the block ends, so
		// connections to it are refused.
		try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			dead = s.getLocalPort();
		}
		// Requests reach the vendor through the proxy properties, so pointing them at the dead
		// port makes init fail; finally restores the vendor's port for the later tests.
		System.setProperty("http.proxyPort", String.valueOf(dead));
		try {
			startGame();
		} finally {
			System.setProperty("http.proxyPort", String.valueOf(vendor.port()));
		}
		assertEquals("onInitResult(2, init fail)", lastResult("onInitResult"));
	}

	@Test
	public void withoutNetworkTheDialogChecksAgain() throws Exception {
		ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
		NetworkInfo online = cm.getActiveNetworkInfo();
		// With no active network info, init stops at a dialog before sending any request or
		// calling back.
		shadowOf(cm).setActiveNetworkInfo(null);
		startGame();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("当前网络不稳定,请检查您的网络设置！", shadowOf(dialog).getMessage().toString());
		assertNull(lastResult("onInitResult"));
		assertTrue(vendor.received("get_menu_new").isEmpty());

		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // still offline: asks again
		settle();
		assertTrue(vendor.received("get_menu_new").isEmpty());
		// A new dialog object shows that the retry asked again instead of just closing.
		assertTrue(ShadowAlertDialog.getLatestAlertDialog() != dialog);

		shadowOf(cm).setActiveNetworkInfo(online);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		assertEquals("onInitResult(1, init success)", lastResult("onInitResult"));
	}
}
