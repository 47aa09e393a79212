/*
 * Key-value store of string settings over a HashMap, with typed getters that parse the stored text
 * on each call. Absent keys, and keys mapped to null, give null from every getter rather than a
 * default.
 */
package com.my1.sdk.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * SDK参数
 * <p/>
 * 用来存放需要传递给SDK使用，或是由SDK来设置的参数，key-value的形式
 */
public class SDKParams {

    public Map<String, String> configs;

    public SDKParams() {
        configs = new HashMap<String, String>();
    }

    /**
     * Copies each entry of map through put, so later changes to map do not affect this object; a
     * null map gives an empty store.
     */
    public SDKParams(Map<String, String> map) {
        this();
        if (null != map) {
            for (String key : map.keySet()) {
                put(key, map.get(key));
            }
        }
    }

    public boolean contains(String key) {
        return configs.containsKey(key);
    }

    /**
     * Never throws on bad text: only "true", in any letter case, gives true, and anything else
     * gives false.
     */
    public Boolean getBoolean(String key) {
        String value = getString(key);
        return null == value ? null : Boolean.parseBoolean(value);
    }

    /**
     * Throws NumberFormatException for text outside the type's format or range, e.g. "300", since
     * a byte tops out at 127.
     */
    public Byte getByte(String key) {
        String value = getString(key);
        return null == value ? null : Byte.parseByte(value);
    }

    public Double getDouble(String key) {
        String value = getString(key);
        return null == value ? null : Double.parseDouble(value);
    }

    public Float getFloat(String key) {
        String value = getString(key);
        return null == value ? null : Float.parseFloat(value);
    }

    public Integer getInt(String key) {
        String value = getString(key);
        return null == value ? null : Integer.parseInt(value);
    }

    public Long getLong(String key) {
        String value = getString(key);
        return null == value ? null : Long.parseLong(value);
    }

    public Short getShort(String key) {
        String value = getString(key);
        return null == value ? null : Short.parseShort(value);
    }

    public String getString(String key) {
        String value = null;
        if (configs.containsKey(key)) {
            value = configs.get(key);
        }

        return value;
    }

    public void put(String key, String value) {
        configs.put(key, value);
    }

    /**
     * One key=value line per entry, in HashMap iteration order, which is unspecified.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (String key : configs.keySet()) {
            sb.append(key);
            sb.append("=");
            sb.append(configs.get(key));
            sb.append("\n");
        }
        return sb.toString();
    }

}
