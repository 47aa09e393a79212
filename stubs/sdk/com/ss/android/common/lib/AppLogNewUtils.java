/*
 * Stand-in for AppLogNewUtils of the TeaAgent (AppLog) analytics SDK, which no package registry
 * serves. It only logs each event it is given (android.util.Log, tag "AppLog").
 */
package com.ss.android.common.lib;

import android.util.Log;

import org.json.JSONObject;

public class AppLogNewUtils {

    public static void onEventV3(String event, JSONObject params) {
        Log.d("AppLog", "event " + event + " " + params);
    }
}
