/*
 * Handles the login server's reply: it parses the JSON, requires a non-empty s_uid, then stores
 * uid and token as an AuthToken in MYSDK and the uid plus channel user id in MYApplication. Each
 * failure only shows a toast and returns.
 */
package com.my2.sdk.utils;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.my2.sdk.MYApplication;
import com.my2.sdk.MYSDK;
import com.my2.sdk.auth.AuthToken;

import org.json.JSONException;
import org.json.JSONObject;

public class AsynTaskDelegateBase implements AsynTaskDelegate {
    private static String TAG = "AsynTaskDelegateBase";

    @Override
    public void execute(String result) {

        Log.d(TAG, "my login ruquest servers result = " + result);
        // In debug mode the raw reply is shown on screen before any check is made.
        if (MYSDK.getInstance().isDebug()) {
            Toast.makeText(MYSDK.getInstance().getContext(), result, Toast.LENGTH_LONG).show();
        }

        // A null result means the HTTP request failed.
        if (result == null) {
            Toast.makeText(MYSDK.getInstance().getContext(), "login fail, login result is null", Toast.LENGTH_LONG).show();
            return;
        }

        JSONObject j = null;
        try {
            j = new JSONObject(result);
        } catch (JSONException e1) {
            e1.printStackTrace();
            Toast.makeText(MYSDK.getInstance().getContext(), "get uid,token fail", Toast.LENGTH_LONG).show();
            return;
        }

        // optString returns "" for a missing key. A reply without s_uid therefore reaches the
        // failure branch below, while a missing s_token or c_uid is stored as an empty string.
        String c_uid = j.optString("c_uid");
        String s_uid = j.optString("s_uid");
        String s_token = j.optString("s_token");

        if (TextUtils.isEmpty(s_uid)) {
            Toast.makeText(MYSDK.getInstance().getContext(), "get uid,token fail", Toast.LENGTH_LONG).show();
            return;
        }

        LogUtil.log("loginn","uid is " + s_uid);
        AuthToken tokenData = new AuthToken();
        tokenData.setUid(s_uid);
        tokenData.setToken(s_token);
        MYSDK.getInstance().setTokenData(tokenData);

        MYApplication.getInstance().setUid(s_uid);
        MYApplication.getInstance().setChannelUserId(c_uid);

    }
}
