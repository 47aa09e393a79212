/*
 * Small static helpers: an empty-string check and a lookup of manifest meta-data as text.
 */
package com.my2.sdk;

import android.content.Context;
import android.text.TextUtils;

public class SDKHelper {

    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    /**
     * application的meta-data值，没有时返回""
     */
    public static String getMetaString(Context context, String key) {
        Object value = PluginFactory.getInstance().getMetaData(context).get(key);
        // Non-string meta-data values, such as numbers, are turned into text with toString.
        return value == null ? "" : value.toString();
    }
}
