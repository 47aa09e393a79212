/*
 * Stand-in for the maker's own analytics SDK (not fetched). It only logs each event it is given
 * (android.util.Log, tag "MyAnalyse").
 */
package com.my0.analyse;

import android.content.Context;
import android.util.Log;

import com.my0.analyse.http.entity.OrderBody;

public class MyAnalyse {
    private static final String TAG = "MyAnalyse";
    private static MyAnalyse instance;

    public static MyAnalyse getInstance(Context context) {
        if (instance == null) {
            instance = new MyAnalyse();
        }
        return instance;
    }

    public void active() {
        Log.d(TAG, "active");
    }

    public void register(String account) {
        Log.d(TAG, "register " + account);
    }

    public void login(String uid, String account) {
        Log.d(TAG, "login " + uid + " " + account);
    }

    public void pay(OrderBody order) {
        Log.d(TAG, "pay " + order);
    }

    public void exitSdk() {
        Log.d(TAG, "exit");
    }
}
