/*
 * Loads the SDK's developer settings from a properties asset and wraps them in SDKParams; one
 * shared instance is created on the first getInstance call.
 */
package app.sdk.core;

import android.annotation.SuppressLint;
import android.content.Context;

import a.a.a.util.MiscUtils;

import com.my1.sdk.bean.SDKParams;

import java.util.HashMap;
import java.util.Map;

/**
 *  加载sdk相关的参数
 */
@SuppressLint("UseSparseArrays") public class SdkParamsProvider {

    public static SdkParamsProvider instance;

    public static SdkParamsProvider getInstance() {
        if (null == instance) {
            instance = new SdkParamsProvider();
        }
        return instance;
    }

    public SdkParamsProvider() { }

    public Map<Integer, String> nameById = new HashMap<Integer, String>();

    /**
     * The asset is read on every call and a new SDKParams is returned each time, so callers that
     * need one copy should keep the result.
     */
    public SDKParams loadParams(Context context) {
        Map<String, String> params = MiscUtils.getAssetPropConfig(context,
                                                                  "_my_developer_config.properties");
        return new SDKParams(params);
    }
}
