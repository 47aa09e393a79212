/*
 * Looks up resource ids by name and type in the app's own package through Resources.getIdentifier,
 * which returns 0 when no such resource exists. The layout, id and drawable getters each have two
 * extra names that run the same lookup.
 */
package app.sdk.core.util.res;

import android.content.Context;

/**
 * 按名称查找资源id（在应用自己的包名下）
 */
public class ResourceUtil {

	/**
	 * Every public getter ends here, so a name not in the app's resources yields 0 rather than an
	 * exception; callers that pass it on get no error at this point.
	 */
	private static int getIdentifier(Context context, String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static int getLayoutId(Context context, String name) {
		return getIdentifier(context, name, "layout");
	}

	public static int getLayout(Context context, String name) {
		return getLayoutId(context, name);
	}

	public static int getLayoutRes(Context context, String name) {
		return getLayoutId(context, name);
	}

	public static int getId(Context context, String name) {
		return getIdentifier(context, name, "id");
	}

	public static int getIdByName(Context context, String name) {
		return getId(context, name);
	}

	public static int getIdRes(Context context, String name) {
		return getId(context, name);
	}

	public static int getDrawableId(Context context, String name) {
		return getIdentifier(context, name, "drawable");
	}

	public static int getDrawable(Context context, String name) {
		return getDrawableId(context, name);
	}

	public static int getDrawableRes(Context context, String name) {
		return getDrawableId(context, name);
	}

	public static int getStyleId(Context context, String name) {
		return getIdentifier(context, name, "style");
	}

	public static int getRawId(Context context, String name) {
		return getIdentifier(context, name, "raw");
	}
}
