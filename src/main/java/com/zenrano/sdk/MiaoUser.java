/*
 * User plugin that starts MiaoSdk as soon as it is built and routes login, role data,
 * float-window, logout, switch and exit calls to it. Most methods then also call the base adapter;
 * logout and switchLogin do not.
 */
package com.zenrano.sdk;

import android.app.Activity;

import com.my1.sdk.model.UserModel;
import com.my2.sdk.MYSDK;
import com.my2.sdk.MYUserAdapter;
import com.my2.sdk.UserExtraData;
import com.my2.sdk.utils.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class MiaoUser extends MYUserAdapter {
	
    Activity context;
    
    /**
     * isSupportMethod answers true only for these five names.
     */
    private String[] supportedMethods = {"login", "submitExtraData", "switchLogin",
            "createRole", "exit"};
    
	public MiaoUser(Activity context) {
		super();
		this.context = context;
    	// Initialises the SDK with the framework's parameters in the constructor, before any login
    	// call.
    	MiaoSdk.getInstance().initSDK(this.context, MYSDK.getInstance().getSDKParams());
	}
	
	
    @Override
    public void login() {
        MiaoSdk.getInstance().login(context);
		super.login();
    }

    @Override
    public String get65Uid() { 
        return ""; 
    }

    @Override
    public boolean isSupportMethod(String method) {
        return Arrays.contain(supportedMethods, method);
	}
	
    @Override
    public void exit() {
        MiaoSdk.getInstance().exit();
        super.exit();
    }
    
    @Override
    public void submitExtraData(UserExtraData data) {
    	// Attaches the current token and uid as JSON in the channel result before the data goes to
    	// MiaoSdk and the base adapter.
    	JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("my_token", UserModel.getInstance().getToken());
            jsonObject.put("my_uid", UserModel.getInstance().getUid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        data.setChannal_result(jsonObject.toString());
    	MiaoSdk.getInstance().submitExtraData(data);
		super.submitExtraData(data);
    }

    @Override
    public void hideSdkFloatWindow() {
        // 隐藏浮窗
    	MiaoSdk.getInstance().hideSdkFloatWindow();
        super.hideSdkFloatWindow();
    }
	
	
    @Override
    public void showSdkFloatWindow() {
        // 显示浮窗
    	MiaoSdk.getInstance().showSdkFloatWindow();
        super.showSdkFloatWindow();
    }


    @Override
    public void logout() {
        // Unlike login and exit, the base adapter is not called here.
        MiaoSdk.getInstance().logout(this.context);
    }

    @Override
    public void switchLogin() {
        MiaoSdk.getInstance().switchLogin();
    }
}
