/*
 * Returns a device id that is read from the phone once and then cached through LocalStore, so
 * later calls skip the telephony lookup.
 */
package com.my2.sdk.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class DeviceIdUtil {
	public static String getDeviceId(Activity context) {
		String deviceId = LocalStore.getInstance().getStoredDeviceId(context);
		if (TextUtils.isEmpty(deviceId)) {
			try {
				TelephonyManager TelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				// If the telephony call throws or returns null, the catch is reached, through the
				// NullPointerException from isEmpty() in the null case. It falls back to
				// ANDROID_ID, just as the empty case does.
				deviceId = getDeviceId(context, TelephonyMgr);
				if (deviceId.isEmpty()) {
					deviceId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
				}

				LocalStore.getInstance().saveDeviceId(context, deviceId);
			} catch (Exception e) {
				deviceId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
				LocalStore.getInstance().saveDeviceId(context, deviceId);
			}
		}
		return deviceId;
	}

	@TargetApi(Build.VERSION_CODES.O)
	private static String getDeviceId(Activity context, TelephonyManager tm) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			return tm.getImei();
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			return tm.getDeviceId(0);
		} else {
			return tm.getDeviceId();
		}
	}
}
