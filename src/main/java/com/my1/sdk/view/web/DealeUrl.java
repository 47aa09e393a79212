/*
 * Splits a URL into its address and query string, and turns a query string into a key-sorted map.
 */
package com.my1.sdk.view.web;

import android.text.TextUtils;

import java.util.TreeMap;

public class DealeUrl {

	public static class DealedUrl {
		public String url;
		public String params;
	}
	
	/**
	 * Cuts at the first "?" and keeps only pairs that split into exactly two parts on "=". For
	 * example, "h/p?x=1&y&z=2=3" gives url "h/p" and params "x=1".
	 */
	public static DealedUrl dealUrl(String url){
		DealedUrl dealedUrl = new DealedUrl();
		if (!url.contains("?")) {//只有链接
			dealedUrl.url = url;
			dealedUrl.params = "";
			return dealedUrl;
		}
		String str = url.substring(url.indexOf("?") + 1);
		dealedUrl.url = url.substring(0, url.indexOf("?"));
		String[] split = str.split("&");
		StringBuilder builder = new StringBuilder();
		for (String string : split) {
			String[] temp = string.split("=");
			if (temp.length == 2) {
				builder.append(string);
				builder.append("&");
			}
		}
		if (builder.length() > 0) {
			builder.deleteCharAt(builder.length() - 1);
		}
		dealedUrl.params = builder.toString();
		return dealedUrl;
	}
	
	/**
	 * Any pair with two or more "=" parts keeps only the first two, and later duplicate keys
	 * overwrite earlier ones. For example, "b=2&a=1&a=3" gives {a=3, b=2}.
	 */
	public static TreeMap<String, String> getMapFromString(String str){
		TreeMap<String, String> map = new TreeMap<String, String>();
		if (TextUtils.isEmpty(str)) {
			return map;
		}
		String[] split = str.split("&");
		for (String string : split) {
			String[] temp = string.split("=");
			if (temp.length >= 2) {
				map.put(temp[0], temp[1]);
			}
		}
		return map;
	}
}
