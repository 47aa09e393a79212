/*
 * Stand-in for EventUtils of the TeaAgent (AppLog) analytics SDK, which no package registry
 * serves. It only logs each event it is given (android.util.Log, tag "AppLog").
 */
package com.ss.android.common.lib;

import android.util.Log;

public class EventUtils {

    public static void setRegister(String method, boolean isSuccess) {
        Log.d("AppLog", "register " + method + " " + isSuccess);
    }

    public static void setPurchase(String contentType, String contentName, String contentId, int contentNumber,
                                   String paymentChannel, String currency, boolean isSuccess, int currencyAmount) {
        Log.d("AppLog", "purchase " + contentNumber + " x " + contentName + " " + currencyAmount + " " + currency + " " + isSuccess);
    }
}
