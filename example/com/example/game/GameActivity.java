/*
 * Hosts the game on Android and ties it to MYSDK. onCreate registers LISTENER, then calls init and
 * onCreate on the MYSDK singleton. Every other lifecycle method calls the superclass first and
 * then the matching MYSDK method. The one exception is onBackPressed, which tells MYSDK before the
 * superclass handles the key.
 */
package com.example.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.my2.sdk.IMYSDKListener;
import com.my2.sdk.MYSDK;

/**
 * The example game's activity: the host's part only. It listens to MYSDK, starts it and forwards
 * its lifecycle to it.
 */
public class GameActivity extends Activity {

	/**
	 * One static instance serves every GameActivity. Each callback only prints its name, code and
	 * message; for example, onLoginResult(0, "ok") prints onLoginResult(0, ok).
	 */
	public static final IMYSDKListener LISTENER = new IMYSDKListener() {
		public void onResult(int code, String msg) { print("onResult", code, msg); }
		public void onInitResult(int code, String msg) { print("onInitResult", code, msg); }
		public void onLoginResult(int code, String msg) { print("onLoginResult", code, msg); }
		public void onSwitchAccount(int code, String msg) { print("onSwitchAccount", code, msg); }
		public void onLogoutResult(int code, String msg) { print("onLogoutResult", code, msg); }
		public void onPayResult(int code, String msg) { print("onPayResult", code, msg); }
		public void onExit(int code, String msg) { print("onExit", code, msg); }
		public void onAntiAddiction(int code, String msg) { print("onAntiAddiction", code, msg); }
	};

	/**
	 * Built by string concatenation, so a null msg prints as the text null.
	 */
	static void print(String callback, int code, String msg) {
		System.out.println(callback + "(" + code + ", " + msg + ")");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The listener is set first, so it is already in place by the time init with this activity
		// and onCreate with the saved state run.
		MYSDK.getInstance().setSDKListener(LISTENER);
		MYSDK.getInstance().init(this);
		MYSDK.getInstance().onCreate(savedInstanceState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		MYSDK.getInstance().onStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		MYSDK.getInstance().onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MYSDK.getInstance().onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MYSDK.getInstance().onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		MYSDK.getInstance().onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MYSDK.getInstance().onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		MYSDK.getInstance().onNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		MYSDK.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// MYSDK hears the key before super, because Activity's default onBackPressed finishes the
		// activity.
		MYSDK.getInstance().onBackPressed();
		super.onBackPressed();
	}
}
