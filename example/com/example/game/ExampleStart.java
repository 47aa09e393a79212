package com.example.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.my2.sdk.SplashActivity;
import com.my2.sdk.plugin.MYUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubs.vendor.VendorStub;

/**
 * Starts the example game as Android would, with Robolectric as the host: MYApplication from the
 * manifest, SplashActivity, then the game activity that the splash starts. The vendor stand-in
 * answers over the proxy settings. Not part of the test suite: `mvn -q test -Dtest=ExampleStart`.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleStart {

	@Test
	public void start() throws Exception {
		VendorStub.start();
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Intent game = null;
		for (int i = 0; i < 10 && game == null; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			game = shadowOf(splash).getNextStartedActivity();
		}
		System.out.println("splash started " + game.getComponent().getClassName());
		Robolectric.buildActivity(GameActivity.class, game).setup();
		settle();
		MYUser.getInstance().login();
		settle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		System.out.println("login screen: " + dialog.getClass().getSimpleName());
		VendorStub.start().stop();
	}

	/** Lets the request threads answer and runs what they post to the main thread. */
	static void settle() throws InterruptedException {
		for (int i = 0; i < 20; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
