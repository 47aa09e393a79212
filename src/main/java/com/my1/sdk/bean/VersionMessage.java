/*
 * Singleton whose parse copies three strings from the ver child of a JSON object into static
 * fields; a missing ver child makes parse throw inside its try, which logs it and keeps the
 * earlier values.
 */
package com.my1.sdk.bean;

import app.sdk.core.util.log.LogUtils;

import org.json.JSONObject;

/**
 * 版本信息
 * 
 */
public class VersionMessage {

	public static String TAG = "VersionMessage";
	
	public static String suspensionswitch;// 悬浮窗开关
	public static String ver;// 版本
	public static String logswitch;// 日志开关

	public static VersionMessage versionMsg;

	public static VersionMessage getInstance() {
		if (versionMsg == null) {
			synchronized (VersionMessage.class) {
				if (versionMsg == null) {
					versionMsg = new VersionMessage();
				}
			}
		}
		return versionMsg;
	}

	public void jsonParse(JSONObject data) {
		parse(data.optJSONObject("ver"));
	}

	/**
	 * 解析版本配置
	 * 
	 * @param verObject
	 *            :ver节点
	 */
	public static void parse(JSONObject verObject) {
		try {
			// Defaults to "0" when absent, while the other two become empty strings.
			suspensionswitch = verObject.optString("suspensionswitch", "0");
			ver = verObject.optString("ver");
			logswitch = verObject.optString("logswitch");
		} catch (Exception e) {
			LogUtils.i(TAG, "解析数据失败");
			e.printStackTrace();
		}
	}
}
