/*
 * Display and storage helpers. dipToPx scales dp by the screen density, so 10 dp at density 3.0 is
 * 30.0 px. readText decodes a raw resource as UTF-8. getBasePath points at an ExampleStudio folder
 * under external storage.
 */
package app.sdk.core.util.display;

import android.content.Context;
import android.os.Environment;

import sdk.base.core.util.io.StreamUtils;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * dp换算、raw资源文本、SDK在外部存储上的目录
 */
public class PathUtils {

	public static float dipToPx(Context context, float dip) {
		return dip * context.getResources().getDisplayMetrics().density;
	}

	public static String readText(Context context, int rawId) {
		InputStream in = context.getResources().openRawResource(rawId);
		return new String(StreamUtils.readBytes(in), StandardCharsets.UTF_8);
	}

	public static String getBasePath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath() + "/ExampleStudio";
	}
}
