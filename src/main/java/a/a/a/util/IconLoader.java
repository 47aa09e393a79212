/*
 * Loads icon bitmaps, first from a cache directory on disk and otherwise from the app's drawable
 * resources. loadIcon can rewrite the name to its small variant, then looks for that file under
 * iconDirectory. If the file is absent, it maps the name to a drawable resource name and decodes
 * that resource by id.
 */
package a.a.a.util;

import app.sdk.core.util.log.LogUtils;
import app.sdk.core.util.display.PathUtils;
import sdk.base.core.util.io.StreamUtils;
import app.sdk.core.util.res.ResourceUtil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

/**
 * 图标加载器<br/>
 * 先从缓存目录里面找，找不到再从res加载
 * 
 */
public class IconLoader {

	public static IconLoader instance = new IconLoader();

	/**
	 * Evaluated once at class load; loadIcon appends the icon name directly after the trailing
	 * slash.
	 */
	public static String iconDirectory = PathUtils.getBasePath() + "/icons/";

	/**
	 * Get a singleton IconLoader
	 * @return
	 */
	public static IconLoader getInstance() {
		if (instance == null) {
			synchronized (IconLoader.class) {
				if (instance == null) {
					instance = new IconLoader();
				}
			}
		}
		return instance;
	}

	/**
	 * 加载图标<br/>
	 * 先寻找缓存目录里面有没小图标，有就返回，没有则寻找res里的图标
	 * @param name 图标名称
	 * @param flag 标识你要加载的图标的大小<br/>
	 * 0-大图标 1-小图标
	 */
	public Bitmap loadIcon(Context ctx, String name, int flag) {
		if (TextUtils.isEmpty(name)) return null;
		if (flag == 1) {//加载小图标
			// For example "gift.png" becomes "gift_s.png", and "gift" becomes "gift_s".
			name = toSmallIconName(name);
		}
		File file = new File(iconDirectory + name);
		if (file.exists()) {
			try {
				FileInputStream inputStream = new FileInputStream(file);
				byte[] bytes = StreamUtils.readBytes(inputStream);
				Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
				if (bitmap != null) return bitmap;
			} catch (FileNotFoundException e) {
				LogUtils.info("Icons", "获取图片失败");
				e.printStackTrace();
				return null;
			}
			// A cached file that exists but fails to decode yields null instead of falling back to
			// resources.
			return null;
		}
		//如果缓存里面没有，则从res里面加载
		name = toDrawableResName(name);
		// On the fallback path "gift.png" maps to drawable "fy_d_gift", while a name already
		// containing fy_d_ only loses its extension.
		return BitmapFactory.decodeResource(ctx.getResources(), ResourceUtil.getDrawableId(ctx, name));
	}

	/**
	 * 判断图片名称是否以fy_d_开头，不是则加上
	 * @param name
	 * @return
	 */
	public final String toDrawableResName(String name) {
		String[] strList = name.split("\\.");
		if (strList[0].contains("fy_d_"))  {
			return strList[0];
		}
		return "fy_d_" + strList[0];
	}

	/**
	 * 小图标名称
	 * @param name
	 * @return
	 */
	public final String toSmallIconName(String name) {
		String[] strList = name.split("\\.");
		// Only the first two dot-separated parts are kept, so "a.b.c" gives "a_s.b".
		String finalStr = strList[0] + "_s" + (strList.length > 1 ? "." + strList[1] : "");
		if (finalStr == null || "".equals(finalStr.trim())) return null;
		return finalStr;
	}


}
