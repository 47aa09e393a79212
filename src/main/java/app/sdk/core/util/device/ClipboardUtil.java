/*
 * Static helpers that read device facts for the SDK. They cover the Android ID, an IMEI lookup
 * passed on to MiaoUtil, Build fields, and the app version through RequestUrlBuilder. They also
 * give the first non-loopback IPv4 address, the wlan0 MAC, screen size, window flags and the local
 * time. copyText puts text on the clipboard. The two network lookups catch every exception, print
 * it and return an empty string instead of throwing.
 */
package app.sdk.core.util.device;

import a.a.a.util.RequestUrlBuilder;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.zenrano.sdk.MiaoUtil;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;

/**
 * 设备信息，以及复制文本到剪贴板
 */
public class ClipboardUtil {

	public static String getAndroidId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/** IMEI，取不到时用ANDROID_ID */
	public static String getIMEI(Context context) {
		return MiaoUtil.getIMEI(context);
	}

	public static String getBrand() {
		return Build.BRAND;
	}

	public static String getPhoneModel() {
		return Build.MODEL;
	}

	public static String getPhoneManufacturer() {
		return Build.MANUFACTURER;
	}

	public static String getSystemVersion() {
		return Build.VERSION.RELEASE;
	}

	public static String getCpuModel() {
		return Build.HARDWARE;
	}

	public static String getVersionName(Context context) {
		return RequestUrlBuilder.getVersionName(context);
	}

	public static int getVersionCode(Context context) {
		return RequestUrlBuilder.getVersionCode(context);
	}

	/** 本机第一个非回环的IPv4地址，没有时返回"" */
	public static String getIpAddress(Context context) {
		try {
			// Interfaces and their addresses are walked in enumeration order and the first match
			// returns at once, so with several active interfaces the result depends on that order.
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress addr : Collections.list(ni.getInetAddresses())) {
					if (!addr.isLoopbackAddress() && addr instanceof Inet4Address) {
						return addr.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/** wlan0的MAC地址，没有时返回"" */
	public static String getLocalMacAddress(Context context) {
		try {
			NetworkInterface ni = NetworkInterface.getByName("wlan0");
			// getByName gives null when there is no wlan0 interface, and getHardwareAddress can
			// give null too; both end as an empty string.
			byte[] mac = ni == null ? null : ni.getHardwareAddress();
			if (mac == null) return "";
			StringBuilder sb = new StringBuilder();
			for (byte b : mac) {
				if (sb.length() > 0) sb.append(':');
				// Each byte becomes two lowercase hex digits joined by colons; for example, bytes
				// 0x0A and 0xFF give 0a:ff. A negative byte prints as its unsigned value, so -1
				// becomes ff.
				sb.append(String.format("%02x", b));
			}
			return sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	public static int getWpixels(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getHpixels(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	/** 分辨率，如 1080*1920 */
	public static String getDisplayScreenResolution(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// Width comes first, so a 1080 px wide, 1920 px high display gives 1080*1920; the metrics
		// follow the current orientation.
		return dm.widthPixels + "*" + dm.heightPixels;
	}

	public static String getCurrentTime() {
		// Uses the device's default time zone and locale. A new SimpleDateFormat is made on every
		// call, so no formatter instance is shared between threads.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/** 当前窗口的flags */
	public static int getScreenFlag(Activity activity) {
		return activity.getWindow().getAttributes().flags;
	}

	public static void copyText(Context context, String text) {
		ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		// Replaces whatever clip was on the clipboard; text is the clip's description label.
		cm.setPrimaryClip(ClipData.newPlainText("text", text));
	}
}
