/*
 * Thin wrapper over android.util.Log, where i and d are aliases of info and debug. Debug output is
 * dropped unless setDebugEnabled(true) was called, because the static flag starts false.
 */
package app.sdk.core.util.log;

import android.util.Log;

/**
 * 日志：debug级别只在打开调试时输出
 */
public class LogUtils {

	private static boolean debugEnabled = false;

	public static void setDebugEnabled(boolean enabled) {
		debugEnabled = enabled;
	}

	public static void info(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void i(String tag, String msg) {
		info(tag, msg);
	}

	public static void debug(String tag, String msg) {
		if (debugEnabled) {
			Log.d(tag, msg);
		}
	}

	public static void d(String tag, String msg) {
		debug(tag, msg);
	}

	public static void error(String tag, Throwable e) {
		Log.e(tag, e.toString(), e);
	}
}
