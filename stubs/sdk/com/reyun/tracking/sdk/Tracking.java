/*
 * Stand-in for the Reyun "Tracking" analytics SDK, which no package registry serves.
 * It only logs each event it is given (android.util.Log, tag "Tracking").
 */
package com.reyun.tracking.sdk;

import android.content.Context;
import android.util.Log;

public class Tracking {
    private static final String TAG = "Tracking";

    public static void initWithKeyAndChannelId(Context context, String appKey, String channelId) {
        Log.d(TAG, "init appKey=" + appKey + " channelId=" + channelId);
    }

    public static void setLoginSuccessBusiness(String accountId) {
        Log.d(TAG, "login " + accountId);
    }

    public static void setRegisterWithAccountID(String accountId) {
        Log.d(TAG, "register " + accountId);
    }

    public static void setOrder(String orderId, String currency, float amount) {
        Log.d(TAG, "order " + orderId + " " + amount + " " + currency);
    }

    public static void exitSdk() {
        Log.d(TAG, "exit");
    }
}
