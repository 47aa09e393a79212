/*
 * Receives the server configuration reply. On success it parses the reply into the shared
 * ConfigMessage singleton, logs each parsed main and toolbar URL, and then tells the SDK that
 * configuration is ready. On failure it reports an init failure to the game.
 */
package app.sdk.core;

import com.my1.sdk.GameSDK;
import com.my1.sdk.bean.ConfigMessage;
import com.my1.sdk.bean.Main;
import com.my1.sdk.bean.Toolbar;

import org.json.JSONObject;

import app.sdk.core.util.log.LogUtils;
import sdk.net.api.RequestExecutor;

public class ConfigCallback implements RequestExecutor.ResultCallback<JSONObject> {
    public final GameSDK sdk;
    public ConfigCallback(GameSDK sdk) {
        this.sdk = sdk;
    }

    @Override
    public void callbackError(String error) {
        // The failure path goes through GameSDK.getInstance() rather than the stored sdk, and
        // reports code 12 with "init fail".
        LogUtils.info("MYSDK", "获取服务端配置文件数据失败");
        // 游戏初始化返回
        GameSDK.getInstance().onInitCallback(12, "init fail");
    }

    @Override
    public void callbackSuccess(JSONObject result) {
        ConfigMessage.getInstance().jsonParse(result);

        // 打印解析出的配置地址
        for( Main main : ConfigMessage.getInstance().getMainData() ){
            LogUtils.debug("temp_debug", "main url is :" + main.url);
        }

        for( Toolbar toolBar : ConfigMessage.getInstance().getToolbarData() ){
            LogUtils.debug("temp_debug", "tb url is :" + toolBar.url);
        }
        // This runs only after parsing, so the SDK already sees the parsed configuration when it
        // continues init.
        sdk.initConfigSuc();
    }
}
