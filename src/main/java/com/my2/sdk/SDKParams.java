/*
 * String-to-string parameter store backed by a HashMap, with typed getters that parse on each read
 * and return null for absent keys.
 */
package com.my2.sdk;

import java.util.HashMap;
import java.util.Map;

/**
 * SDK参数配置
 */
public class SDKParams {
	private Map<String, String> values;

	public SDKParams() {
		values = new HashMap<String, String>();
	}

	/**
	 * Copies each entry; a null map gives empty params, and later changes to the source map do not
	 * reach this one.
	 */
	public SDKParams(Map<String, String> params) {
		this();
		if (params != null) {
			for (String key : params.keySet()) {
				put(key, params.get(key));
			}
		}
	}

	public boolean contains(String key) {
		return values.containsKey(key);
	}

	/**
	 * Never throws on text: anything other than "true", in any letter case, parses to false.
	 */
	public Boolean getBoolean(String key) {
		String temp = getString(key);
		return temp == null ? null : Boolean.parseBoolean(temp);
	}

	/**
	 * This and the other numeric getters throw NumberFormatException on unparsable or out-of-range
	 * text; for example, getByte on "200" throws.
	 */
	public Byte getByte(String key) {
		String temp = getString(key);
		return temp == null ? null : Byte.parseByte(temp);
	}

	public Double getDouble(String key) {
		String temp = getString(key);
		return temp == null ? null : Double.parseDouble(temp);
	}

	public Float getFloat(String key) {
		String temp = getString(key);
		return temp == null ? null : Float.parseFloat(temp);
	}

	public Integer getInt(String key) {
		String temp = getString(key);
		return temp == null ? null : Integer.parseInt(temp);
	}

	public Long getLong(String key) {
		String temp = getString(key);
		return temp == null ? null : Long.parseLong(temp);
	}

	public Short getShort(String key) {
		String temp = getString(key);
		return temp == null ? null : Short.parseShort(temp);
	}

	public String getString(String key) {
		if (values.containsKey(key)) {
			return values.get(key);
		}
		return null;
	}

	/**
	 * Replaces any existing value stored under the same key.
	 */
	public void put(String Key, String value) {
		values.put(Key, value);
	}

	@Override
	public String toString() {
		// One key=value line per entry, in HashMap iteration order, which is not insertion order.
		StringBuilder builder = new StringBuilder();
		for (String key : values.keySet()) {
			builder.append(key);
			builder.append("=");
			builder.append(values.get(key));
			builder.append("\n");
		}
		return builder.toString();
	}

}
