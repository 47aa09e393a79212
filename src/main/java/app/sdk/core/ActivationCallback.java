/*
 * Handles the server's reply to the activation request: on success it stores the protocol_new text
 * on the SDK and logs whether the reply code means activation succeeded, and on failure it only
 * logs.
 */
package app.sdk.core;

import android.util.Log;

import app.sdk.core.util.log.LogUtils;

import com.my1.sdk.GameSDK;

import org.json.JSONObject;

import sdk.net.api.RequestExecutor;

public class ActivationCallback implements RequestExecutor.ResultCallback<JSONObject> {
    public final GameSDK sdk;
    public ActivationCallback(GameSDK sdk) {
        this.sdk = sdk;
    }

    @Override
    public void callbackError(String error) {
        LogUtils.info("MYSDK", "获取激活信息失败!");
    }

    @Override
    public void callbackSuccess(JSONObject object) {
        // optString yields an empty string for a missing key, so absent fields become "" rather
        // than null and trim() is safe.
        String code = object.optString("code").trim();
        String msg = object.optString("msg").trim();
        String protocolNew = object.optString("protocol_new").trim();       //协议的内容

        // 协议内容
        Log.e("sss",protocolNew);
        // The protocol text is stored before the code is checked, so it is kept even when the code
        // is not "0".
        sdk.setProtocolNew(protocolNew);

        if ("0".equals(code)) {
            LogUtils.info("MYSDK", "MYSDK激活成功！");
        } else {
            LogUtils.info("MYSDK", "激活失败,--->" + msg);
        }
    }
}
