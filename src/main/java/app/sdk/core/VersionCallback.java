/*
 * Parses the version configuration reply into the VersionMessage singleton and adjusts the SDK's
 * logswitch from it; a failed request is only logged.
 */
package app.sdk.core;

import com.my1.sdk.GameSDK;
import com.my1.sdk.bean.VersionMessage;

import org.json.JSONObject;

import app.sdk.core.util.log.LogUtils;
import sdk.net.api.RequestExecutor;

public class VersionCallback implements RequestExecutor.ResultCallback<JSONObject> {
    public final GameSDK sdk;
    public VersionCallback(GameSDK sdk) {
        this.sdk = sdk;
    }

    @Override
    public void callbackError(String error) {
        LogUtils.info("MYSDK", "获取版本配置数据失败");
    }

    @Override
    public void callbackSuccess(JSONObject object) {
        VersionMessage.getInstance().jsonParse(object);
        String logswitch = object.optString("logswitch");
        // optString gives "" when logswitch is missing, so equals is safe. Only "1" changes
        // anything, turning sdk.logswitch off, and any other value leaves it as it was.
        if(logswitch.equals("1")){
            sdk.logswitch = false;
        }
    }
}
