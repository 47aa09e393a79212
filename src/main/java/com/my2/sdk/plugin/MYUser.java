/*
 * Fronts the user plugin through one shared instance, the same way the pay wrapper does. init()
 * loads the factory's user plugin or the default one, and each method forwards one user action to
 * it. Most methods first check that init() has run and otherwise return without effect.
 */
package com.my2.sdk.plugin;

import android.util.Log;

import com.my2.sdk.Constants;
import com.my2.sdk.IUser;
import com.my2.sdk.PluginFactory;
import com.my2.sdk.UserExtraData;
import com.my2.sdk.impl.SimpleDefaultUser;

public class MYUser {
    
    private IUser userPlugin;
    
    private static MYUser instance = null;
    
    private MYUser() {
        
    }
    
    /**
     * Created on the first call and returned unchanged afterwards; the private constructor makes
     * this the only way to get one.
     */
    public static MYUser getInstance() {
        if (instance == null) {
            instance = new MYUser();
        }
        return instance;
    }
    
    public void init() {
        Log.w("my","user plugin init");
        // The user plugin type is requested, and a null result falls back to SimpleDefaultUser, so after
        // init() every call below reaches a plugin.
        userPlugin = (IUser) PluginFactory.getInstance().initPlugin(Constants.PLUGIN_TYPE_USER);
        if (userPlugin == null) {
            // 初始化失败，使用默认实现
            userPlugin = new SimpleDefaultUser();
        }
    }
    
    public boolean isSupport(String methodName) {
        if(userPlugin == null){
            return false;
        }
        return userPlugin.isSupportMethod(methodName);
    }

    public void login() {
        if(userPlugin == null){
            return;
        }
        userPlugin.login();
    }

    /**
     * The string overload goes to the plugin's loginCustom, not to login.
     */
    public void login(String custom) {
        if (userPlugin == null) {
            return;
        }
        userPlugin.loginCustom(custom);
    }

    public void switchLogin() {
        if(userPlugin == null){
            return;
        }
        userPlugin.switchLogin();
    }
    
    public void logout() {
        if(userPlugin == null){
            return;
        }
        userPlugin.logout();
    }
    
    public void exit() {
        if(userPlugin == null){
            return;
        }
        userPlugin.exit();
    }
    
    public void showAccountCenter() {
        if(userPlugin == null){
            return;
        }
        userPlugin.showAccountCenter();
    }

    public void postGiftCode(String code) {
        if(userPlugin == null){
            return;
        }
        userPlugin.postGiftCode(code);
    }
    
    public void createRole(UserExtraData extraData) {
        if(userPlugin == null){
            return;
        }
        userPlugin.createRole(extraData);
    }
    
    public void submitExtraData(UserExtraData extraData) {
        if(userPlugin == null){
            return;
        }
        userPlugin.submitExtraData(extraData);
    }
    
    public void queryAntiAddiction() {
        if(userPlugin == null){
            return;
        }
        userPlugin.queryAntiAddiction();
    }

    /**
     * Unlike the guarded methods above, this method and the two float-window methods call the
     * plugin directly, so init() must run first. String concatenation turns whatever get65Uid
     * returns into text, and a null reference becomes "null".
     */
    public String get65Uid() {
        return "" + userPlugin.get65Uid();
    }

    public void showSdkFloatWindow() {
        userPlugin.showSdkFloatWindow();
    }

    public void hideSdkFloatWindow() {
        userPlugin.hideSdkFloatWindow();
    }

}
