/*
 * Stand-in for the TeaAgent (AppLog) analytics SDK, which no package registry serves.
 * It only logs each event it is given (android.util.Log, tag "TeaAgent").
 */
package com.ss.android.common.applog;

import android.content.Context;
import android.util.Log;

public class TeaAgent {
    private static final String TAG = "TeaAgent";

    public static void setUserUniqueID(String id) {
        Log.d(TAG, "user unique id " + id);
    }

    public static void init(TeaConfig config) {
        Log.d(TAG, "init appName=" + config.appName + " channel=" + config.channel + " aid=" + config.aid);
    }

    public static void onResume(Context context) {
        Log.d(TAG, "resume");
    }

    public static void onPause(Context context) {
        Log.d(TAG, "pause");
    }
}
