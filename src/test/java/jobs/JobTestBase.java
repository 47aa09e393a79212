package jobs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.userdb.UserDao;

import com.example.game.GameActivity;
import com.my1.sdk.GameSDK;
import com.my1.sdk.bean.UserBean;
import com.my1.sdk.model.UserModel;
import com.my1.sdk.view.SecurityCodeView;
import com.my1.sdk.view.customwidget.CustomEditText;
import com.my2.sdk.MYSDK;
import com.my2.sdk.plugin.MYUser;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.ArrayList;
import java.util.List;

import sdk.net.api.ApiRequests;
import sdk.net.api.ThreadPoolManager;
import stubs.vendor.VendorStub;

/**
 * Runs a job the way the example game does: the game's activity calls MYSDK, the vendor stand-in
 * answers over the proxy settings. The SDK keeps its state in singletons, which the sandbox keeps
 * between tests, so each test starts from fresh ones.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {
	protected static VendorStub vendor;
	protected ActivityController<GameActivity> game;
	protected final List<String> results = new ArrayList<>();

	private static final String[][] SINGLETONS = {
			{"com.my2.sdk.MYSDK", "instance"}, {"com.my2.sdk.plugin.MYUser", "instance"},
			{"com.my2.sdk.plugin.MYPay", "instance"}, {"com.my2.sdk.PluginFactory", "instance"},
			{"com.zenrano.sdk.MiaoSdk", "instance"}, {"com.my1.sdk.GameSDK", "instance"},
			{"com.my1.sdk.model.UserModel", "model"}, {"app.userdb.DatabaseHelper", "instance"},
			{"app.sdk.core.SdkParamsProvider", "instance"}, {"a.a.a.util.SdkPrefs", "instance"},
			{"com.my1.sdk.bean.ConfigMessage", "configMessage"}, {"com.my1.sdk.bean.MessageHint", "messageHint"},
			{"com.my1.sdk.bean.VersionMessage", "versionMsg"}, {"com.my2.sdk.MYApplication", "instance"}};

	@BeforeClass
	public static void startVendor() {
		vendor = VendorStub.start();
	}

	@Before
	public void freshSdk() throws Exception {
		vendor.reset();
		for (String[] s : SINGLETONS) {
			Field f = Class.forName(s[0]).getDeclaredField(s[1]);
			f.setAccessible(true);
			f.set(null, null);
		}
		Class.forName("com.my1.sdk.GameSDK").getField("lastClickTime").setLong(null, 0);
		// the application was made before this reset: its start reaches the fresh MYSDK again
		Application app = RuntimeEnvironment.getApplication();
		MYSDK.getInstance().onAppAttachBaseContext(app, app.getBaseContext());
		MYSDK.getInstance().onAppCreate(app);
	}

	/** The game starts and hands its listener to MYSDK; the init answers arrive. */
	protected GameActivity startGame() throws Exception {
		MYSDK.getInstance().setSDKListener(new Recorder(results));
		game = Robolectric.buildActivity(GameActivity.class).setup();
		// the crash handler that init installs ends the process; a background error of the host
		// (the media scanner has no media store here) must not end the test run
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> e.printStackTrace());
		settle();
		return game.get();
	}

	/** Lets the request threads answer and runs what they post to the main thread, until all is quiet. */
	protected static void settle() throws InterruptedException {
		ThreadPoolExecutor requests = (ThreadPoolExecutor) ThreadPoolManager.getInstance().service;
		ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		long end = System.currentTimeMillis() + 20000;
		for (int quiet = 0; quiet < 3 && System.currentTimeMillis() < end; ) {
			Thread.sleep(30);
			shadowOf(Looper.getMainLooper()).idle();
			boolean busy = requests.getActiveCount() > 0 || !requests.getQueue().isEmpty()
					|| tasks.getActiveCount() > 0 || !tasks.getQueue().isEmpty();
			quiet = busy ? 0 : quiet + 1;
		}
	}

	protected static Dialog latestDialog() {
		return ShadowDialog.getLatestDialog();
	}

	/** A view of a screen by its id name. */
	protected static <T extends View> T view(Dialog d, String name) {
		return d.findViewById(id(d, name));
	}

	protected static int id(Dialog d, String name) {
		return d.getContext().getResources().getIdentifier(name, "id", d.getContext().getPackageName());
	}

	protected static String text(Dialog d, String name) {
		return ((TextView) view(d, name)).getText().toString();
	}

	/** The user types into a CustomEditText of a screen. */
	protected static void type(Dialog d, String field, String text) {
		((CustomEditText) view(d, field)).getEditText().setText(text);
	}

	/** A finger lifted off a CustomImageButton: what fires its listener. */
	protected static void release(View button) {
		button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
	}

	/** Types the SMS code digit by digit into the SecurityCodeView. */
	protected static void enterCode(Dialog d, String code) {
		EditText input = ((SecurityCodeView) view(d, "security_code")).editText;
		for (char c : code.toCharArray()) input.append(String.valueOf(c));
	}

	/** An account that the vendor knows. */
	protected static void vendorAccount(String name, String password) throws InterruptedException {
		ApiRequests.register(GameSDK.getInstance().getContext(), name, password, null);
		settle();
	}

	/** An account that the vendor knows and that an earlier login saved on this device. */
	protected static void savedAccount(String name, String password, int flag) throws InterruptedException {
		vendorAccount(name, password);
		new UserDao().saveUser(new UserBean(name, password, flag));
	}

	/** Logs a guest in as on a fresh install and returns the token the stand-in gave. */
	protected static String logIn() throws InterruptedException {
		MYUser.getInstance().login();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		settle();
		return UserModel.getInstance().getToken();
	}

	protected String lastResult(String callback) {
		for (int i = results.size() - 1; i >= 0; i--)
			if (results.get(i).startsWith(callback + "(")) return results.get(i);
		return null;
	}

	/** The game's listener: keeps each callback as "name(code, msg)". */
	static class Recorder implements com.my2.sdk.IMYSDKListener {
		final List<String> out;
		Recorder(List<String> out) { this.out = out; }
		void add(String name, int code, String msg) { out.add(name + "(" + code + ", " + msg + ")"); }
		public void onResult(int code, String msg) { add("onResult", code, msg); }
		public void onInitResult(int code, String msg) { add("onInitResult", code, msg); }
		public void onLoginResult(int code, String msg) { add("onLoginResult", code, msg); }
		public void onSwitchAccount(int code, String msg) { add("onSwitchAccount", code, msg); }
		public void onLogoutResult(int code, String msg) { add("onLogoutResult", code, msg); }
		public void onPayResult(int code, String msg) { add("onPayResult", code, msg); }
		public void onExit(int code, String msg) { add("onExit", code, msg); }
		public void onAntiAddiction(int code, String msg) { add("onAntiAddiction", code, msg); }
	}
}
