/*
 * Exercises the float ball and the account centre it opens, and how the activity's lifecycle,
 * shakes and pay polling affect them. Window views are read from the shadow window manager. The
 * ball's red dot is checked by drawing the ball onto a bitmap canvas and reading the colour of the
 * first circle drawn. openEntry taps the ball, checks the menu and builds the AccountCenterWeb
 * activity from the started intent, whose JavaScript bridge the first test then calls directly.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.game.GameActivity;
import com.my1.sdk.GameSDK;
import com.my1.sdk.model.UserModel;
import com.my1.sdk.view.JSplugin;
import com.my1.sdk.view.floatbutton.FloatBall;
import com.my1.sdk.view.web.AccountCenterWeb;
import com.my1.sdk.view.web.FYToolBarWebView;
import com.my1.sdk.view.web.MyWebView;
import com.my2.sdk.PayParams;
import com.my2.sdk.plugin.MYPay;
import com.my2.sdk.plugin.MYUser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import a.a.a.util.IconLoader;
import app.userdb.UserDao;

/** The float ball and account centre job, and the lifecycle job. */
public class FloatBallJobTest extends JobTestBase {

	/**
	 * Every view added through the activity's window manager; the ball and its menu are looked up
	 * here, not in the content view.
	 */
	static List<View> windows(GameActivity game) {
		return ((ShadowWindowManagerImpl) Shadow.extract(game.getWindowManager())).getViews();
	}

	static FloatBall ball(GameActivity game) {
		// Gives null when no FloatBall window is attached, which is how the tests check that the
		// ball is hidden.
		for (View v : windows(game)) if (v instanceof FloatBall) return (FloatBall) v;
		return null;
	}

	static boolean redDot(FloatBall ball) {
		// The 200 by 200 bitmap only gives draw a target; the shadow canvas records each circle
		// drawn on it.
		Canvas canvas = new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
		ball.draw(canvas);
		ShadowCanvas shadow = Shadow.extract(canvas);
		// True only if some circle was drawn and the first one is painted red; a ball drawn with
		// no circles gives false.
		return shadow.hasDrawnCircle() && shadow.getDrawnCircle(0).paint.getColor() == Color.RED;
	}

	static void tap(View v) {
		// A down and an up at the same point 50 ms apart, so the view sees a tap rather than a
		// drag.
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 5, 5, 0));
	}

	/** Taps the ball, checks the menu lists the config's main entries, opens entry i. */
	AccountCenterWeb openEntry(GameActivity g, int i) throws Exception {
		tap(ball(g));
		// The tap adds the menu as the newest window, after the ball.
		ViewGroup menu = (ViewGroup) windows(g).get(windows(g).size() - 1);
		List<CharSequence> names = new ArrayList<>();
		for (int k = 0; k < menu.getChildCount(); k++) names.add(((TextView) menu.getChildAt(k)).getText());
		assertEquals("[个人中心, 消息, 礼包, 客服]", names.toString());
		menu.getChildAt(i).performClick();
		// The test runner does not start activities by itself, so the intent the menu click asked
		// for is built and set up here, and settle lets the page's requests finish.
		AccountCenterWeb web = Robolectric.buildActivity(AccountCenterWeb.class,
				shadowOf(g).getNextStartedActivity()).setup().get();
		settle();
		return web;
	}

	/** The resource name of a tab's unchecked icon. */
	static String icon(ViewGroup tabs, int tab) {
		StateListDrawable d = (StateListDrawable) ((TextView) tabs.getChildAt(tab)).getCompoundDrawables()[1];
		// An empty state set selects the default drawable, which is the unchecked icon; its source
		// resource id is then turned back into a name.
		int id = shadowOf(shadowOf(d).getDrawableForState(new int[0])).getCreatedFromResId();
		return tabs.getResources().getResourceEntryName(id);
	}

	@Test
	public void floatBallMenuOpensAccountCentreWhosePageBridgeWorks() throws Exception {
		GameActivity g = startGame();
		logIn();
		String uid = UserModel.getInstance().getUid();
		MYUser.getInstance().hideSdkFloatWindow();
		settle();
		assertNull(ball(g));
		// With unread counts set for this uid, showing the ball again sends get_server_msg for it
		// and the ball draws its red dot.
		vendor.setUnread(uid, 2, 0);
		MYUser.getInstance().showSdkFloatWindow();
		settle();
		List<Map<String, String>> asked = vendor.received("get_server_msg");
		assertEquals(uid, asked.get(asked.size() - 1).get("uid"));
		assertTrue(redDot(ball(g)));

		AccountCenterWeb web = openEntry(g, 0);
		MyWebView page = web.curredView.fy_toolbar_wb_refined;
		assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("http://sdk.vendor.example/center/more.html?"));
		assertEquals(3, web.rg_base_bottom.getChildCount());
		assertEquals(View.VISIBLE, web.rg_base_bottom.getVisibility());
		assertEquals("个人中心", ((TextView) web.curredView.ll_top_middle.getChildAt(0)).getText().toString());
		// The first tab shows my_t_mn_more until the ID card is bound; binding the phone alone
		// leaves the icon as it was, and the ID card turns it into my_t_n_more.
		assertEquals("my_t_mn_more", icon(web.rg_base_bottom, 0));
		JSplugin js = (JSplugin) shadowOf(page).getJavascriptInterface("WebViewJs");
		// An empty gift code is refused with a toast, while a real one goes to the clipboard.
		js.jsCopyGiftCode("");
		assertEquals("复制失败,请手动输入", ShadowToast.getTextOfLatestToast());
		js.jsCopyGiftCode("GIFT-888");
		assertEquals("GIFT-888", ((ClipboardManager) g.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
		js.jsBindPhone("13800000000");
		assertEquals("my_t_mn_more", icon(web.rg_base_bottom, 0));
		js.jsBindIdCard("110101199001011234");
		assertEquals("my_t_n_more", icon(web.rg_base_bottom, 0));
		js.jsModifyPwd("newpass1");
		// Changing the password through the page also updates the saved account row for the
		// current login account.
		assertEquals("newpass1", new UserDao().findByColumn("_USERNAME", UserModel.getInstance().getLogin_account()).pwd);
		// bound and nothing unread: no red dot
		vendor.setUnread(uid, 0, 0);
		MYUser.getInstance().showSdkFloatWindow();
		settle();
		assertFalse(redDot(ball(g)));

		// Entry 3 opens the customer-service page, which has no bottom tabs and hides the tab bar.
		AccountCenterWeb service = openEntry(g, 3);
		assertEquals(0, service.rg_base_bottom.getChildCount());
		assertEquals(View.GONE, service.rg_base_bottom.getVisibility());
		FYToolBarWebView top = service.curredView;
		assertEquals("返回游戏", top.btn_nav_top_left.getText().toString());
		// a small icon whose name has no extension, as these names have: none cached, none in res
		assertNull(IconLoader.getInstance().loadIcon(service, "back", 1));
		assertEquals(2, top.ll_top_middle.getChildCount());
		assertEquals("my_t_n_faq", icon(top.ll_top_middle, 1));
		MyWebView servicePage = top.fy_toolbar_wb_refined;
		assertEquals("http://sdk.vendor.example/center/kf_online.html", shadowOf(servicePage).getLastLoadedUrl());
		// The second top tab and the right button each load another service page into the same web
		// view.
		top.ll_top_middle.getChildAt(1).performClick();
		settle();
		assertEquals("http://sdk.vendor.example/center/kf_faq.html", shadowOf(servicePage).getLastLoadedUrl());
		top.btn_nav_top_right.performClick();
		settle();
		assertEquals("http://sdk.vendor.example/center/kf_site.html", shadowOf(servicePage).getLastLoadedUrl());
		((JSplugin) shadowOf(servicePage).getJavascriptInterface("WebViewJs")).jsCloseWeb();
		assertTrue(service.isFinishing());

		// Switching account first asks for confirmation; confirming calls onSwitchAccount and
		// finishes the account centre.
		js.jsSwitchAccount();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		assertTrue(lastResult("onSwitchAccount").startsWith("onSwitchAccount(35,"));
		assertTrue(web.isFinishing());
	}

	/**
	 * Sends one accelerometer reading with x as the sideways value and resting gravity on z.
	 */
	static void shake(SensorManager sensors, float x) {
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] {x, 0, 9.8f}).build());
	}

	@Test
	public void lifecycleShowsAndHidesBallListensForShakesAndStopsPolling() throws Exception {
		GameActivity g = startGame();
		logIn();
		GameSDK sdk = GameSDK.getInstance();
		SensorManager sensors = (SensorManager) g.getSystemService(Context.SENSOR_SERVICE);
		// Pausing removes the ball and unregisters the shake listener; resuming brings both back.
		game.pause();
		assertNull(ball(g));
		assertFalse(shadowOf(sensors).hasListener(sdk.sensorListener));
		game.resume();
		assertNotNull(ball(g));
		assertTrue(shadowOf(sensors).hasListener(sdk.sensorListener));

		MYUser.getInstance().hideSdkFloatWindow();
		settle();
		Vibrator vibrator = (Vibrator) g.getSystemService(Context.VIBRATOR_SERVICE);
		// A reading of 12 on x neither vibrates nor shows the hidden ball, while 30 gives a 200 ms
		// vibration and shows it again.
		shake(sensors, 12f);
		settle();
		assertFalse(shadowOf(vibrator).isVibrating());
		assertNull(ball(g));
		shake(sensors, 30f);
		settle();
		assertEquals(200, shadowOf(vibrator).getMilliseconds());
		assertNotNull(ball(g));

		PayParams order = new PayParams();
		order.setPrice(6);
		order.setExtension("order-18");
		order.setProductName("60 gems");
		// The pay starts order polling; after the activity is destroyed, letting 130 s pass must
		// leave get_order_status unasked.
		MYPay.getInstance().pay(order);
		game.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(130));
		settle();
		assertTrue(vendor.received("get_order_status").isEmpty());
	}
}
