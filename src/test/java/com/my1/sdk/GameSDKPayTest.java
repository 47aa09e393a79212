/*
 * Tests GameSDK.pay on a started game with a logged-in user. A tap within 1500 ms of the previous
 * tap opens nothing and restarts the window. The pay page URL carries the order and user fields.
 * The status poller queries each open order every 40 s and reports a paid order once.
 */
package com.my1.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import app.sdk.core.ApiUrls;

import com.my1.sdk.bean.PayParams;
import com.my1.sdk.model.UserModel;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import jobs.JobTestBase;

/** GameSDK.pay: the tap rule, the pay page URL and the order poller it starts. */
public class GameSDKPayTest extends JobTestBase {
	GameSDK sdk;
	ShadowActivity shadowGame;

	@Before
	public void loggedIn() throws Exception {
		startGame();
		sdk = GameSDK.getInstance();
		shadowGame = shadowOf(game.get());
		// The token and uid are set directly so pay sees a logged-in user and places these values
		// in the URL.
		UserModel.getInstance().setToken("tok");
		UserModel.getInstance().setUid("10001");
	}

	@Test
	public void aSuppressedTapStillRestartsThe1500msWindow() {
		sdk.pay(game.get(), order("o1", 6));
		assertNotNull(shadowGame.getNextStartedActivity());
		// Moving lastClickTime back simulates elapsed time without waiting. 1000 ms is still
		// inside the window, so the next tap opens nothing.
		GameSDK.lastClickTime -= 1000; // as if that page opened 1 s ago
		sdk.pay(game.get(), order("o1", 6));
		assertNull(shadowGame.getNextStartedActivity());
		GameSDK.lastClickTime -= 1000; // the suppressed tap 1 s ago, the opening one 2 s ago
		sdk.pay(game.get(), order("o1", 6));
		// Still suppressed: the window is measured from the last tap, suppressed or not, and that
		// tap was only 1000 ms ago.
		assertNull(shadowGame.getNextStartedActivity());
		// It is now 2600 ms since the last tap, past the 1500 ms window, so the page opens again.
		GameSDK.lastClickTime -= 1600;
		sdk.pay(game.get(), order("o1", 6));
		assertNotNull(shadowGame.getNextStartedActivity());
	}

	@Test
	public void urlCarriesRoundedAmountEveryFieldAndTheUserParams() {
		PayParams p = order("o 1", 6.456);
		p.setServerId("s9");
		sdk.pay(game.get(), p);
		// The pay page URL reaches the started activity as a string extra under
		// ApiUrls.WEBVIEW_URL_KEY.
		Uri url = Uri.parse(shadowGame.getNextStartedActivity().getStringExtra(ApiUrls.WEBVIEW_URL_KEY));
		assertEquals("https", url.getScheme());
		// A price of 6.456 is rounded to two decimals, giving 6.46. The order id goes in other and
		// decodes back with its space intact.
		assertEquals("6.46", url.getQueryParameter("amount"));
		assertEquals("o 1", url.getQueryParameter("other"));
		// No role has been submitted, so role_name is present but empty. gid and app_key come from
		// the test assets.
		assertEquals("", url.getQueryParameter("role_name"));
		assertEquals("10001", url.getQueryParameter("uid"));
		assertEquals("s9", url.getQueryParameter("pay_sid"));
		assertEquals("tok", url.getQueryParameter("token"));
		assertEquals("1001", url.getQueryParameter("gid"));
		assertEquals("demo_game_key", url.getQueryParameter("app_key"));

		sdk.serverId = "s2"; // the server of the last role data wins
		// Resetting lastClickTime to 0 lets the next pay pass the tap window at once.
		GameSDK.lastClickTime = 0;
		sdk.pay(game.get(), p);
		url = Uri.parse(shadowGame.getNextStartedActivity().getStringExtra(ApiUrls.WEBVIEW_URL_KEY));
		assertEquals("s2", url.getQueryParameter("pay_sid"));
	}

	@Test
	public void pollerAsksAfter40sAndStopsOnAPaidOrder() throws Exception {
		sdk.pay(game.get(), order("paid-1", 6));
		GameSDK.lastClickTime = 0; // a second page, opened for another order
		sdk.pay(game.get(), order("open-1", 6));
		// After the first 40 s of looper time, no status query has gone out yet.
		idle(40);
		assertEquals(0, vendor.received("get_order_status").size());
		vendor.markPaid("paid-1");
		idle(40);
		// The second 40 s brings one query per open order. paid-1 is now paid, so the game
		// receives onPayResult(1, ).
		assertEquals(2, vendor.received("get_order_status").size());
		assertEquals("onPayResult(1, )", lastResult("onPayResult"));
		idle(40);
		// The third query is for open-1 only, because polling for paid-1 stopped after its paid
		// answer.
		assertEquals("open-1", vendor.received("get_order_status").get(2).get("other"));
		assertEquals(3, vendor.received("get_order_status").size());
		// There is exactly one pay result overall; the unpaid order reports nothing.
		assertEquals(1, results.stream().filter(r -> r.startsWith("onPayResult")).count());
	}

	static void idle(int seconds) throws InterruptedException {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
		settle();
	}

	/**
	 * Builds minimal pay params. The order id goes in extension, which the URL carries as other.
	 */
	static PayParams order(String id, double price) {
		PayParams p = new PayParams();
		p.setExtension(id);
		p.setPrice(price);
		return p;
	}
}
