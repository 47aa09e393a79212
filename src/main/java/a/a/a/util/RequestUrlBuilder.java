/*
 * Builds service URLs by attaching the current token, game id, key and server id as query
 * parameters, and reads the app's package version info. buildPayUrl and buildUserUrl gather values
 * from UserModel and GameSDK into a map. They hand that map to appendParams, which appends each
 * value URL-encoded.
 */
package a.a.a.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.my1.sdk.GameSDK;
import com.my1.sdk.model.UserModel;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

/**
 * Create SDK core request url
 * 
 */
public class RequestUrlBuilder {

	public static String buildPayUrl(Context context, String gidServiceAddress, String pay_sid) {
		HashMap<String, Object> hashMap = new HashMap<String, Object>();
		hashMap.put("token", UserModel.getInstance().getToken());
		hashMap.put("gid", GameSDK.getInstance().getGameID());
		// The server id already known to GameSDK wins, and the pay_sid argument is used only when
		// that id is empty.
		if (!TextUtils.isEmpty(GameSDK.getInstance().getServerId())) {
			hashMap.put("pay_sid", GameSDK.getInstance().getServerId());
		} else {
			hashMap.put("pay_sid", pay_sid);
		}
		hashMap.put("app_key", GameSDK.getInstance().getGameKey());
		return appendParams(hashMap, gidServiceAddress);
	}

	public static String buildUserUrl(Context context, String serviceAddress) {
		HashMap<String, Object> hashMap = new HashMap<String, Object>();
		hashMap.put("token", UserModel.getInstance().getToken());
		hashMap.put("gid", GameSDK.getInstance().getGameID());
		// This is "0" when the APK carries no channel entry.
		hashMap.put("cid", MiscUtils.readMetaInfoValue(context, "SDKchannel"));
		hashMap.put("pay_sid", GameSDK.getInstance().getServerId());
		hashMap.put("privatekey", "");
		hashMap.put("app_key", GameSDK.getInstance().getGameKey());
		hashMap.put("uid", UserModel.getInstance().getUid());
		return appendParams(hashMap, serviceAddress);
	}

	public static PackageInfo getPackageInfo(Context appContext) {
		PackageInfo packageInfo = null;
		try {
			packageInfo = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(),
					PackageManager.GET_CONFIGURATIONS);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return packageInfo;
	}

	public static int getVersionCode(Context context) {
		PackageInfo packageInfo = getPackageInfo(context);
		return packageInfo.versionCode;
	}

	public static String getVersionName(Context context) {
		PackageInfo packageInfo = getPackageInfo(context);
		return packageInfo.versionName;
	}

	/**
	 * 拼接参数
	 * @param params
	 * @return
	 */
	public static synchronized String appendParams(HashMap<String, Object> params, String url) {
		if ((params != null) && (params.size() > 0) && (!TextUtils.isEmpty(url))) {
			StringBuilder sb = new StringBuilder(url);

			// Joins with & when the URL already has a query, so the existing parameters are kept.
			if (url.contains("?")) {
				sb.append("&");
			} else {
				sb.append("?");
			}

			// HashMap iteration order is unspecified, so the parameter order in the URL can vary
			// between calls.
			for (String key : params.keySet()) {
				try {
					sb.append(key);
					sb.append("=");
					// Null values become empty parameters such as "privatekey=" instead of being
					// dropped.
					sb.append(URLEncoder.encode((params.get(key) == null) ? "" : params.get(key).toString(), "UTF-8"));
					sb.append("&");
				} catch (UnsupportedEncodingException e) {
				}
			}

			// Removes the & left after the last pair.
			sb.deleteCharAt(sb.length() - 1);
			return sb.toString();
		}
		// Null is returned when there are no params or the URL is empty.
		return null;
	}

}
