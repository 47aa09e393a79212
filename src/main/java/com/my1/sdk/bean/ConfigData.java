/*
 * Plain base record of eleven public string fields for one configuration entry; Toolbar, Submenu
 * and Navibutton extend it and pass all eleven values through the full constructor in the same
 * order.
 */
package com.my1.sdk.bean;

public class ConfigData {

	public String id;
	public String pid;
	public String name;
	public String action;
	public String src;
	public String type;
	public String auth;
	public String url;
	public String pos;
	public String toolbar;
	public String hide;

	public ConfigData() {

	}

	public ConfigData(String id, String pid, String name, String action, String src, String type, String auth, String url, String pos, String toolbar, String hide) {
		this.id = id;
		this.pid = pid;
		this.name = name;
		this.action = action;
		this.src = src;
		this.type = type;
		this.auth = auth;
		this.url = url;
		this.pos = pos;
		this.toolbar = toolbar;
		this.hide = hide;
	}


}
