/*
 * Debug logging controlled by a static flag that starts off. setDebug switches the flag, and log
 * is an alias of d.
 */
package com.my2.sdk.utils;

import android.util.Log;

/**
 * 调试日志，只在debug打开时输出
 */
public class LogUtil {

	private static boolean debug = false;

	public static void setDebug(boolean isDebug) {
		debug = isDebug;
	}

	public static void d(String tag, String msg) {
		if (debug) {
			Log.d(tag, msg);
		}
	}

	public static void log(String tag, String msg) {
		d(tag, msg);
	}
}
