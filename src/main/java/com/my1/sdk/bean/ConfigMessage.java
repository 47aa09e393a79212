/*
 * Turns a configuration JSON object into menu-entry lists on a shared instance plus static
 * version, icon and contact strings. jsonParse fills main and toolbar through parse, then reads
 * ver and icons and the contact_menu node, so every call replaces all of them. Each helper catches
 * and logs its own failures, leaving an empty or partial list or unchanged statics.
 */
package com.my1.sdk.bean;

import app.sdk.core.util.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 配置文件消息类
 * 
 */
public class ConfigMessage {
	public final static String TAG = "ConfigMessage";
	public final static String MAIN = "main";
	public final static String TOOLBAR = "toolbar";


	public final static String PID = "pid";// 父菜单ID
	public final static String NAME = "name";// 按钮名
	public final static String ACTION = "action";// 事件类型
	public final static String SRC = "src";// 图标路径
	public final static String TYPE = "type";// 钩子事件
	public final static String AUTH = "auth";
	public final static String URL = "url";// 对应url
	public final static String POS = "pos";// 显示位置
	public final static String ID = "id";
	public final static String PAY = "pay";
	public final static String HIDE = "hide";// 是否隐藏
	public final static String SUBMENU = "submenu";
	public final static String NAVIBUTTONS = "navibuttons";
	//联系方式
	public final static String CONTACT_MENU = "contact_menu";
	/**
	 * Static and replaced on every parseOther call; a missing ver key gives an empty string, not
	 * null.
	 */
	public static String  configVersion;//配置文件的版本号
	public static String iconsUrl;//图片icons的网址
	public static String website; //网站
	public static String qq;      //qq
	public static String phone;   //电话


	/**
	 * 配置单例模式
	 */
	public static ConfigMessage configMessage;

	public ArrayList<Main> main;
	public ArrayList<Toolbar> toolbar;

	public List<Main> getMainData() {
		return main;
	}
	public List<Toolbar> getToolbarData() {
		return toolbar;
	}


	/**
	 * Creates the shared instance on first use, rechecking null inside a class lock so two racing
	 * first callers do not both construct one.
	 */
	public static ConfigMessage getInstance() {
		if (configMessage == null) {
			synchronized (ConfigMessage.class) {
				if (configMessage == null) {
					configMessage = new ConfigMessage();
				}
			}
		}
		return configMessage;
	}

	/**
	 * 协议数据
	 * @param data
	 */
	public void jsonParse(JSONObject data) {
		main = parse(data.optJSONObject(MAIN), MAIN);
		toolbar = parse(data.optJSONObject(TOOLBAR), TOOLBAR);
		parseOther(data);
		parseContact(data.optJSONObject(CONTACT_MENU));
	}

	/**
	 * 其他默认配置文件
	 * @param data
     */
	public static void parseOther(JSONObject data){
		try {
			configVersion = data.optString("ver");
			iconsUrl = data.optString("icons");
		} catch (Exception e) {
			LogUtils.i(TAG, "解析数据失败");
			e.printStackTrace();
		}
	}

	/**
	 * 解析联系方式
	 * @param data
     */
	public static void parseContact(JSONObject data){
		// When contact_menu is absent, data is null and this line throws; the catch keeps website,
		// qq and phone at their earlier values.
		try {
			website = data.optString("website");
			qq = data.optString("qq");
			phone = data.optString("phone");
		} catch (Exception e) {
			LogUtils.i(TAG, "解析数据失败");
			e.printStackTrace();
		}
	}

	/**
	 * 解析配置
	 *
	 * @param page
	 *            :包含submenu列表的节点
	 * @param from
	 *            ：类型(main,toolbar,pay)，决定生成的对象
	 */
	public static ArrayList parse(JSONObject page,  String from) {
		ArrayList data = new ArrayList<>();
		try {
			// A null page or a missing submenu array throws here or in the loop test and is
			// caught, returning an empty list. Example: {"submenu":[{"id":"1","name":"A"}]} with
			// from toolbar yields one Toolbar with id 1, name A and all other fields empty
			// strings.
			JSONArray submenus = page.optJSONArray(SUBMENU);
			// 遍历所有列表
			for (int i = 0; i < submenus.length(); i++) {
				// A non-object element gives null and the next line throws, so the list returned
				// holds only the entries before it.
				JSONObject entry = submenus.optJSONObject(i);
				String id = entry.optString(ID);
				String pid = entry.optString(PID);
				String name = entry.optString(NAME);
				String action = entry.optString(ACTION);
				String src = entry.optString(SRC);
				String type = entry.optString(TYPE);
				String auth = entry.optString(AUTH);
				String url = entry.optString(URL);
				String pos = entry.optString(POS);
				String toolbar = entry.optString(TOOLBAR);
				String hide = entry.optString(HIDE);
				if(MAIN.equals(from)){
					Main main = new Main(id, pid, name, action, src, type, auth, url, pos, toolbar, hide);
					JSONArray navibuttons = entry.optJSONArray(NAVIBUTTONS);
					// The null check lets an entry without navibuttons still produce a Main with
					// no buttons.
					for (int j = 0; navibuttons != null && j < navibuttons.length(); j++) {
						JSONObject nb = navibuttons.optJSONObject(j);
						main.navibuttons.add(new Navibutton(nb.optString(ID), nb.optString(PID), nb.optString(NAME), nb.optString(ACTION),
								nb.optString(SRC), nb.optString(TYPE), nb.optString(AUTH), nb.optString(URL), nb.optString(POS),
								nb.optString(TOOLBAR), nb.optString(HIDE)));
					}
					data.add(main);
				}else if(TOOLBAR.equals(from)){
					data.add(new Toolbar(id, pid, name, action, src, type, auth, url, pos, toolbar, hide));
				}else if(PAY.equals(from)){
				}

			}
		} catch (Exception e) {
			LogUtils.i(TAG, "解析数据失败");
			e.printStackTrace();
		}

		return data;
	}
}
