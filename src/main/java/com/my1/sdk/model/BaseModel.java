/*
 * A map of string keys to values that serializes itself as one JSON object. toString copies every
 * entry into a JSONObject, and getBytes encodes that text with the platform default charset.
 * setPath stores a directory and a file name, which getPath joins into a path ending in the
 * lowercased Md5Utils.getMd5 result of the name. Subclasses supply initMap.
 */
package com.my1.sdk.model;

import a.a.a.util.Md5Utils;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseModel extends HashMap<String, Object>{

    public static final long serialVersionUID = -4829792410212552384L;
    public static final String DEBUG = "debug";
    public static final String VERSION = "version";

    public String mPath;
    public String debug;
    public String mFileName;

    /**
     * fileName is not kept here. mPath and mFileName stay null until setPath runs, and getPath
     * relies on both.
     */
    public BaseModel(String fileName) {
    }

    abstract public void initMap();

    public byte[] getBytes() {
        String str = toString();
        // toString below never returns an empty string, so null comes back only if a subclass's
        // toString yields an empty string or null.
        if (!TextUtils.isEmpty(str)) {
            return str.getBytes();
        }
        return null;
    }

    public String getPath(){
        // mPath is prefixed directly with no separator added, so it must carry its own trailing
        // slash if one is wanted. Lowercasing uses the default locale.
        return mPath + Md5Utils.getMd5(mFileName).toLowerCase(Locale.getDefault());
    }

    public void setPath(String path, String fileName){
        this.mPath = path;
        this.mFileName = fileName;
    }

    @Override
    public String toString() {
        // An empty map short-cuts to "{}", the same text an empty JSONObject would produce.
        if(this.isEmpty()){
            return "{}";
        }else{
            JSONObject jo = new JSONObject();
            Set<Map.Entry<String, Object>> set = this.entrySet();
            Iterator<Map.Entry<String, Object>> it = set.iterator();
            // HashMap order is unspecified, so key order in the JSON text can differ from
            // insertion order. An entry that JSONObject.put rejects is only logged and left out;
            // the other entries still appear.
            while(it.hasNext()) {
                Map.Entry<String, Object> entry = it.next();
                String key = entry.getKey();
                Object value = entry.getValue();
                try {
                    jo.put(key, value);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            return jo.toString();
        }
    }
}
