/*
 * Small helpers: a random digit string, a value taken from the name of a META-INF entry inside the
 * installed APK, trimmed key/value pairs read from an asset properties file, and a blank-string
 * test.
 */
package a.a.a.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 杂项
 * 
 */
public class MiscUtils {

	/**
	 * 根据长度返回随机数
	 * @param len
	 * @return
	 */
	public static String randomDigits(int len) {
		String str = "";
		for (int i = 0; i < len; i++) {
			// Math.random()*10 lies in [0,10), so the cast always yields a single digit from 0 to
			// 9, and a len of zero or less gives an empty string.
			str += String.valueOf((int) (Math.random() * 10.0));
		}
		return str;
	}

	/**
	 * 读取META-INF信息
	 * @param context
	 * @param metaInfoName
	 * @return
	 */
	@SuppressWarnings({ "rawtypes", })
	public static String readMetaInfoValue(Context context, String metaInfoName) {
		String sourceDir = context.getApplicationInfo().sourceDir;
		String path = "META-INF/" + metaInfoName;
		ZipFile zipFile = null;
		try {
			zipFile = new ZipFile(sourceDir);
			String target = null;
			Enumeration entries = zipFile.entries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = (ZipEntry) entries.nextElement();
				String filename = entry.getName();
				// Only the first entry whose name starts with the prefix is used, in the zip's
				// enumeration order.
				if (filename.startsWith(path)) {
					target = filename;
					break;
				}
			}
			
			if (target != null && !TextUtils.isEmpty(target)) {
				// the value follows the first "_" of the entry name
				String[] targetArray = target.split("_");
				if (targetArray != null && targetArray.length >= 2) {
					// With entry "META-INF/SDKchannel_12_ab" the result is "12_ab". A name whose
					// only underscore is trailing splits into one part and falls through to "0".
					return target.substring(targetArray[0].length() + 1);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (zipFile != null) {
				try {
					zipFile.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		// Returned when no entry matches, the name has no value part, or the APK cannot be opened.
		return "0";
	}

	/**
	 * Read Asset Property file
	 * @param context
	 * @param fileName
	 * @return
	 */
	@SuppressLint("NewApi")
	public static Map<String, String> getAssetPropConfig(Context context, String fileName) {

		try {
			Properties _properties = new Properties();

			InputStreamReader _reader = new InputStreamReader(context.getAssets().open(fileName), "UTF-8");
			try {
				_properties.load(_reader);
			} finally {
				_reader.close();
			}

			Map<String, String> map = new HashMap<String, String>();

			Set<Object> keySet = _properties.keySet();
			for (Object key : keySet) {
				String keyStr = key.toString();
				String valueStr = _properties.get(key).toString();
				keyStr = keyStr.trim();
				valueStr = valueStr.trim();
				// Keys that collide after trimming keep whichever one the Properties iteration
				// yields first.
				if (!map.containsKey(keyStr)) {
					map.put(keyStr, valueStr);
				}
			}

			return map;

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Null rather than an empty map signals a missing or unreadable asset.
		return null;
	}

	public static boolean isNullOrEmpty(String str) {
		
		return (str == null) || (str.trim().length() == 0);
	}

 
}
