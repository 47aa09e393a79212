/*
 * Covers the pay flow. Before login pay() only shows a toast; after login two quick calls start a
 * single MYPayActivity. Creating that activity sends the order to the vendor's pay endpoint and
 * loads the page named in the intent. Once the order is marked paid, the poller reports
 * onPayResult exactly once. The page hands wallet-scheme links to other activities, back opens an
 * exit dialog, and the script bridge closes the page. A price also keeps its decimal point under a
 * German default locale.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebViewClient;

import app.sdk.core.ApiUrls;

import com.my1.sdk.view.JSplugin;
import com.my1.sdk.view.dialog.ExitDailog;
import com.my1.sdk.view.web.MYPayActivity;
import com.my2.sdk.PayParams;
import com.my2.sdk.plugin.MYPay;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

public class PayJobTest extends JobTestBase {

	@Test
	public void payPageOpensForALoggedInUserAndAPaidOrderReachesTheGame() throws Exception {
		startGame();
		MYPay.getInstance().pay(order());
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(game.get()).getNextStartedActivity());

		String token = logIn();
		MYPay.getInstance().pay(order());
		MYPay.getInstance().pay(order()); // a second tap within 1.5 s
		Intent intent = shadowOf(game.get()).getNextStartedActivity();
		// The second pay() must not start another page, so only one intent is queued.
		assertNull(shadowOf(game.get()).getNextStartedActivity());
		MYPayActivity page = Robolectric.buildActivity(MYPayActivity.class, intent).setup().get();
		settle();
		Map<String, String> sent = vendor.received("pay").get(0);
		assertEquals("order-1", sent.get("other"));
		assertEquals("1280", sent.get("amount"));
		assertEquals(token, sent.get("token"));
		assertEquals(intent.getStringExtra(ApiUrls.WEBVIEW_URL_KEY), shadowOf(page.wv).getLastLoadedUrl());

		vendor.markPaid("order-1");
		for (int i = 0; i < 2; i++) { // the poller's 40 s ticks, one at a time
			// Each tick is followed by settle(); the filter below shows that a repeated poll does
			// not report the payment twice.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
			settle();
		}
		assertEquals("[onPayResult(1, 1280)]", results.stream().filter(r -> r.startsWith("onPayResult")).collect(Collectors.toList()).toString());

		WebViewClient client = shadowOf(page.wv).getWebViewClient();
		client.shouldOverrideUrlLoading(page.wv, "weixin://wap/pay?prepayid=1");
		assertEquals("weixin://wap/pay?prepayid=1", shadowOf(page).getNextStartedActivity().getDataString());
		client.shouldOverrideUrlLoading(page.wv, "alipays://platformapi/startapp?appId=1");
		assertEquals("alipays://platformapi/startapp?appId=1", shadowOf(page).getNextStartedActivity().getDataString());

		page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(ExitDailog.class, latestDialog().getClass());
		((JSplugin) shadowOf(page.wv).getJavascriptInterface("WebViewJs")).gameRecharge("充值成功");
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(page.isFinishing());
	}

	@Test
	public void anAmountKeepsItsDecimalPointInACommaLocale() throws Exception {
		Locale before = Locale.getDefault();
		Locale.setDefault(Locale.GERMANY);
		try {
			startGame();
			logIn();
			PayParams p = order();
			p.setPrice(6.5f);
			MYPay.getInstance().pay(p);
			Robolectric.buildActivity(MYPayActivity.class, shadowOf(game.get()).getNextStartedActivity()).setup();
			settle();
			// String formatting under a comma locale can write 6,5; the server must still receive
			// a dot.
			assertEquals("6.5", vendor.received("pay").get(0).get("amount"));
		} finally {
			// Restoring the locale in finally keeps a failed assertion from leaking German number
			// formatting into other tests.
			Locale.setDefault(before);
		}
	}

	/**
	 * Builds the shared order; the first test expects price 1280 back as amount and extension
	 * order-1 back as other.
	 */
	static PayParams order() {
		PayParams p = new PayParams();
		p.setPrice(1280);
		p.setExtension("order-1");
		p.setProductName("60 gems");
		return p;
	}
}
