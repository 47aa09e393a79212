/*
 * Singleton holding two unread counts parsed from JSON; optInt sets either to 0 when its key is
 * missing or not numeric, and a null argument throws.
 */
package com.my1.sdk.bean;

import org.json.JSONObject;

/**
 * 消息提醒
 */
public class MessageHint {
	public int newMsgNum;	//新消息的数量
	public int newGiftMum;	//新礼包的数量
	public static MessageHint messageHint;

	public static MessageHint getInstance() {
		if (messageHint == null) {
			synchronized (ConfigMessage.class) {
				if (messageHint == null) {
					messageHint = new MessageHint();
				}
			}
		}
		return messageHint;
	}

	/**
	 * 解析数据
	 * @param data
     */
	public void jsonParse(JSONObject data) {
		newMsgNum = data.optInt("NEW_MSG_NUM");
		newGiftMum = data.optInt("NEW_GIFT_NUM");
	}
}
