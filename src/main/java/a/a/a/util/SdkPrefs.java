/*
 * Stores a first-launch flag, a device id and a token in separate private SharedPreferences files,
 * behind a lazily created singleton. getDeviceId creates and saves a random UUID the first time it
 * finds none, so later calls return the same id. Each write uses commit, which saves
 * synchronously.
 */
package a.a.a.util;

import app.sdk.core.ApiUrls.AppFlags;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class SdkPrefs {
	public static SdkPrefs instance;

	/**
	 * An empty array that serves only as the monitor for creating the singleton.
	 */
	public static byte[] lock = new byte[0];

	public static SdkPrefs getInstance() {
		if (instance == null) {
			synchronized (lock) {
				if (instance == null) {
					instance = new SdkPrefs();
				}
			}
		}
		return instance;
	}

	public void setLaunchFlag(Context context, boolean flag) {
		SharedPreferences sp = context.getSharedPreferences(AppFlags.FIRST_INSTALL, Context.MODE_PRIVATE);
		sp.edit().putBoolean(AppFlags.FIRST_INSTALL_FLAG, flag).commit();
	}

	/**
	 * Save Device ID
	 * @param context
	 * @param value
	 */
	public void saveDeviceId(Context context, String value) {
		SharedPreferences sp = context.getSharedPreferences(AppFlags.ACTIVE_IDFV, Context.MODE_PRIVATE);
		sp.edit().putString(AppFlags.FIRST_INSTALL_FLAG_ALIAS, value).commit();
	}

	/**
	 * Save Token
	 * @param context
	 * @param value
	 */
	public void saveToken(Context context, String value) {
		SharedPreferences sp = context.getSharedPreferences(AppFlags.SAME_APP, Context.MODE_PRIVATE);
		sp.edit().putString(AppFlags.SAME_APP_FLAG, value).commit();
	}

	public String getToken(Context context) {
		SharedPreferences sp = context.getSharedPreferences(AppFlags.SAME_APP, Context.MODE_PRIVATE);
		return sp.getString(AppFlags.SAME_APP_FLAG, "");
	}

	@SuppressLint("NewApi")
	public String getDeviceId(Context context) {
		SharedPreferences sp = context.getSharedPreferences(AppFlags.ACTIVE_IDFV, Context.MODE_PRIVATE);
		String deviceId = sp.getString(AppFlags.FIRST_INSTALL_FLAG_ALIAS, "");
		// Empty means no id has been saved yet, or an empty value was stored.
		if (deviceId.isEmpty()) {
			deviceId = UUID.randomUUID().toString();
			saveDeviceId(context, deviceId);
		}
		return deviceId;
	}

	public boolean getLaunchFlag(Context context) {
 
		SharedPreferences sp = context.getSharedPreferences(AppFlags.FIRST_INSTALL, Context.MODE_PRIVATE);
		// Defaults to true, so a fresh install reads as a first launch until setLaunchFlag stores
		// a value.
		return sp.getBoolean(AppFlags.FIRST_INSTALL_FLAG, true);
	}
}
