/*
 * Loads configuration from the app's assets and manifest and builds channel plugins by reflection.
 * loadPluginInfo must run before initPlugin, because while the plugin map is unset initPlugin
 * finds nothing and returns null. getSDKParams rereads the developer properties asset on every
 * call, and getMetaData falls back to an empty Bundle.
 */
package com.my2.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import a.a.a.util.MiscUtils;

import java.util.Map;

/**
 * 读取插件列表(assets/_my_plugin_config.properties: 插件类型=类名)并创建插件
 */
public class PluginFactory {

    /**
     * Created on the first getInstance call, without any locking.
     */
    private static PluginFactory instance;

    /**
     * Maps the plugin type number, as a string key, to a class name. It is null until
     * loadPluginInfo runs, and also null when the asset is missing, as the asset test shows.
     */
    private Map<String, String> pluginInfo;

    private PluginFactory() {

    }

    public static PluginFactory getInstance() {
        if (instance == null) {
            instance = new PluginFactory();
        }
        return instance;
    }

    public void loadPluginInfo(Context context) {
        pluginInfo = MiscUtils.getAssetPropConfig(context, "_my_plugin_config.properties");
    }

    public SDKParams getSDKParams(Context context) {
        return new SDKParams(MiscUtils.getAssetPropConfig(context, "_my_developer_config.properties"));
    }

    public Bundle getMetaData(Context context) {
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data, so the empty Bundle below
            // is returned instead and callers such as SDKHelper.getMetaString need no null check.
            if (appInfo.metaData != null) {
                return appInfo.metaData;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return new Bundle();
    }

    /**
     * 用列表中该类型的类和MYSDK的Activity创建插件，没有配置或创建失败时返回null
     */
    public Object initPlugin(int type) {
        // The type is looked up as its decimal string, e.g. type 1 reads the key "1".
        String cls = pluginInfo == null ? null : pluginInfo.get(String.valueOf(type));
        if (SDKHelper.isEmpty(cls)) {
            return null;
        }
        try {
            // The plugin class needs a public constructor that takes one Activity, and MYSDK's
            // context is passed to it. Any reflection failure is printed and the method returns
            // null.
            return Class.forName(cls).getConstructor(Activity.class)
                    .newInstance(MYSDK.getInstance().getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
