/*
 * Covers the shake-toggled log panel and the crash handler. Shakes are fed as accelerometer events
 * through the shadow sensor manager. Choosing a radio button on the panel starts LogActivity with
 * a type extra, and the test builds that activity from the started intent and reads its text back.
 * The crash test calls CrashHandler.handleException directly and checks the toast, the report the
 * vendor got and the crash log that LogActivity shows.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Environment;
import android.os.Looper;

import com.example.game.GameActivity;
import com.my1.sdk.GameSDK;
import com.my1.sdk.errorlog.LogActivity;
import com.my2.sdk.MYSDK;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;

import app.monitor.CrashHandler;

/** The log panel and crash report jobs. */
public class LogPanelJobTest extends JobTestBase {

	/**
	 * One sensor object is used for the registration and for every event, so the listeners
	 * registered for it receive them.
	 */
	static final Sensor ACCELEROMETER = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);

	static SensorManager sensors() {
		return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
	}

	/**
	 * x is the sideways reading, and 9.8 on z is resting gravity.
	 */
	static void send(float x) {
		shadowOf(sensors()).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(ACCELEROMETER).setValues(new float[] {x, 0, 9.8f}).build());
	}

	/** Two readings at least 70 ms apart (the detector's real-time spacing), then the panel's 1 s delay. */
	static void swing(float x) throws InterruptedException {
		Thread.sleep(100);
		send(0);
		Thread.sleep(100);
		send(x);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
	}

	LogActivity choose(GameActivity g, String button) {
		GameSDK sdk = GameSDK.getInstance();
		// Checking a button in the panel's radio group starts LogActivity; the test builds it from
		// that intent, as the runner does not start activities by itself.
		sdk.log_rg.check(g.getResources().getIdentifier(button, "id", g.getPackageName()));
		return Robolectric.buildActivity(LogActivity.class, shadowOf(g).getNextStartedActivity()).setup().get();
	}

	@Test
	public void shakingTogglesLogPanelWhoseChoicesOpenTheLogs() throws Exception {
		shadowOf(sensors()).addSensor(ACCELEROMETER);
		GameActivity g = startGame();
		GameSDK sdk = GameSDK.getInstance();
		// A swing to 2 leaves the panel closed and a swing to 100 opens it; a later swing to 100
		// closes it again.
		swing(2);
		assertFalse(sdk.logDialog.isShowing());
		swing(100);
		assertTrue(sdk.logDialog.isShowing());

		// The login choice shows the content of the app's private file login_log.
		try (OutputStream out = g.openFileOutput("login_log", Context.MODE_PRIVATE)) {
			out.write("10001 login ok".getBytes(StandardCharsets.UTF_8));
		}
		LogActivity login = choose(g, "login_rb");
		assertEquals(2, login.getIntent().getIntExtra("type", -1));
		assertEquals("10001 login ok", login.log_tv.getText().toString());
		LogActivity pay = choose(g, "pay_rb");
		assertEquals(3, pay.getIntent().getIntExtra("type", -1));
		// No pay log was written, so the pay view is empty.
		assertEquals("", pay.log_tv.getText().toString());
		// a crash log that cannot be read shows as empty
		new File(Environment.getExternalStorageDirectory(), "ExampleStudio/errorlog/catch_error.log").mkdirs();
		LogActivity crash = choose(g, "catch_rb");
		assertEquals(0, crash.getIntent().getIntExtra("type", -1));
		assertEquals("", crash.log_tv.getText().toString());

		swing(100);
		assertFalse(sdk.logDialog.isShowing());
	}

	@Test
	public void uncaughtExceptionIsToastedSavedAndReported() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MYSDK.getInstance().setSDKListener(new Recorder(results));
		// Starts the game by hand rather than through startGame, so the handler that init installs
		// can be captured before it is replaced.
		game = Robolectric.buildActivity(GameActivity.class).setup();
		Thread.UncaughtExceptionHandler installed = Thread.getDefaultUncaughtExceptionHandler();
		// its uncaughtException ends the process: the test drives handleException instead
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> e.printStackTrace());
		assertSame(CrashHandler.INSTANCE, installed);
		settle();

		CrashHandler.INSTANCE.handleException(new IllegalStateException("boom in the crash report"));
		settle();
		assertEquals("程序出现异常,已搜集错误信息", ShadowToast.getTextOfLatestToast());
		Map<String, String> report = vendor.received("null").get(0);
		assertTrue(report.get("errorLog").contains("IllegalStateException: boom in the crash report"));
		assertEquals("1001", report.get("gid"));
		// Besides the error text, the report carries the game id and the device model, which the
		// test device reports as robolectric.
		assertEquals("robolectric", report.get("phoneModel"));

		// Type 0 is the crash log, as catch_rb showed in the panel test; it now holds the
		// exception that was just handled.
		LogActivity.startWithType(game.get(), 0);
		Intent shown = shadowOf(game.get()).getNextStartedActivity();
		LogActivity log = Robolectric.buildActivity(LogActivity.class, shown).setup().get();
		assertTrue(log.log_tv.getText().toString().contains("boom in the crash report"));
	}
}
