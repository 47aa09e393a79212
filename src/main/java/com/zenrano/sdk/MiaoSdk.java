/*
 * Adapts a game SDK and an optional analytics agent to the MYSDK framework through one lazily
 * created singleton. parseSDKParams fills the TT fields from config. initSDK stores the activity
 * and registers a listener and a lifecycle callback, so later GameSDK results flow through the
 * listener back into MYSDK with fixed result codes. Every analytics call is gated on TTBuyNumber
 * being exactly "1". Pay and role-data calls copy the framework's objects into the game SDK's own
 * beans.
 */
package com.zenrano.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.my1.sdk.GameSDK;
import com.my1.sdk.bean.GameData;
import com.my1.sdk.interfaces.ISdkListener;
import com.my1.sdk.model.UserModel;
import com.my2.sdk.IActivityCallback;
import com.my2.sdk.MYSDK;
import com.my2.sdk.MYSDKAdapter2;
import com.my2.sdk.PayParams;
import com.my2.sdk.SDKParams;
import com.my2.sdk.UserExtraData;
import com.my2.sdk.utils.AsynTaskDelegateBase;
import com.my2.sdk.utils.ParamsUtil;
import com.my2.sdk.utils.ReqTask;
import com.ss.android.common.applog.TeaAgent;
import com.ss.android.common.applog.TeaConfigBuilder;
import com.ss.android.common.lib.AppLogNewUtils;
import com.ss.android.common.lib.EventUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MiaoSdk extends MYSDKAdapter2 {

    private static MiaoSdk instance;
    private  String TTappName ;
    private  String TTCid ;
    private  String TTChannel ;
    /**
     * Defaults to "2", so analytics stays off unless config supplies "1".
     */
    private  String TTBuyNumber = "2";
    /**
     * Set in initSDK; the float-button calls pass it on, so they rely on initSDK having run first.
     */
    private  Activity mActivity = null;

    /**
     * Every caller (MiaoPay, MiaoUser) shares this one instance and therefore its fields.
     */
    public static MiaoSdk getInstance() {
        if (instance == null) {
            instance = new MiaoSdk();
        }
        return instance;
    }

    @Override
    protected void parseSDKParams(SDKParams sdkParams) {
        // Each key is optional; a missing key leaves the field at its current value.
        if(sdkParams.contains("TTBUYNumber")){
            TTBuyNumber = sdkParams.getString("TTBUYNumber");
        }
        if(sdkParams.contains("TTAPPName")){
            TTappName = sdkParams.getString("TTAPPName");
        }
        if(sdkParams.contains("TTCid")){
            TTCid = sdkParams.getString("TTCid");
        }
        if(sdkParams.contains("TTChannel")){
            TTChannel = sdkParams.getString("TTChannel");
        }
    }

    @Override
    protected void initSDK(Activity activity) {

        mActivity = activity;

        GameSDK.getInstance().init(activity,listener);
        // The analytics agent starts only when the flag is "1", with the device id from MiaoUtil
        // set as the user id before init; TTCid must parse as an integer here.
        if(TTBuyNumber.length() > 0 && TTBuyNumber.equals("1")){
            Log.d("tt","tt set uu is " + MiaoUtil.getIMEI(activity));
            TeaAgent.setUserUniqueID(MiaoUtil.getIMEI(activity));
            TeaAgent.init(TeaConfigBuilder.create(activity)
                    .setAppName(TTappName)
                    .setChannel(TTChannel)
                    .setAid(Integer.valueOf(TTCid))
                    .createTeaConfig());
        }
        // Registers the listener again after init, so later login, pay and logout events reach it.
        GameSDK.getInstance().setSDKListener(listener);
        // Lets the framework route activity lifecycle events into iActivityCallback below.
        MYSDK.getInstance().setActivityCallback(iActivityCallback);
    }

    public void login(Activity activity) {
        GameSDK.getInstance().login();
    }

    public void setPayResult(int opcode,int money){
    }

    public void pay(Activity activity, PayParams payParams) {
        // Copies each framework pay field into the game SDK's own bean, then adds the adapter's
        // app_channel, aid and cpsId values before handing it over.
        com.my1.sdk.bean.PayParams params = new com.my1.sdk.bean.PayParams();
        params.setRoleId(payParams.getRoleId());
        params.setRoleName(payParams.getRoleName());
        params.setServerId(payParams.getServerId());
        params.setPrice(payParams.getPrice());
        params.setServerName(payParams.getServerName());
        params.setProductName(payParams.getProductName());
        params.setRoleId(payParams.getRoleId());
        params.setExtension(payParams.getExtension());
        params.setOrderID(payParams.getOrderID());
        // 订单类型参数
        params.setOrder_ctype(app_channel);
        params.setAid(aid);
        params.setCps_id(cpsId);

        Log.e("aid",aid);
        Log.e("cps_id",cpsId);

        GameSDK.getInstance().pay(activity, params);

    }


    public void logout(Activity activity) {
        GameSDK.getInstance().logout();
    }

    public void switchLogin() {
        GameSDK.getInstance().onSwitchAccountCallback();
    }

    public void onAntiAddiction() {
    }

    public void submitExtraData(UserExtraData userExtraData) {

        // Builds the game SDK's role bean; the server id becomes text by appending an empty
        // string, e.g. 1001 gives "1001".
        GameData roleData = new GameData();
        //服务器名称
        roleData.setServerName(userExtraData.getServerName());
        //服务器ID
        roleData.setServerId(userExtraData.getServerID() + "");
        //角色等级
        roleData.setRoleLevel(userExtraData.getRoleLevel());
        //角色name
        roleData.setRoleName(userExtraData.getRoleName());
        roleData.setRoleId(userExtraData.getRoleID());
        GameSDK.getInstance().uploadGameData(roleData);
        subRoleMsg(userExtraData);
        // Only data type 2 also logs a create_gamerole event, and only when the flag is "1"; if
        // the put fails, the event is still sent without the role id.
        if(userExtraData.getDataType() == 2){
            if(TTBuyNumber.length() > 0 && TTBuyNumber.equals("1")){
                JSONObject params = new JSONObject();
                try {
                    params.put("gamerole_id", userExtraData.getRoleID());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AppLogNewUtils.onEventV3("create_gamerole", params);
            }
        }
    }

    public void showSdkFloatWindow(){
        GameSDK.getInstance().showFloatButton(mActivity);
    }

    public void hideSdkFloatWindow() {
        // Hiding is posted to the main thread, while showing at showSdkFloatWindow calls the game
        // SDK directly.
        MYSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                GameSDK.getInstance().hideFloatButton();
            }
        });
    }

    @Override
    public void exit() {
         // SDK退出逻辑

        MYSDK.getInstance().onExit(42, "exit");
        // Runs after the framework has been told of the exit with code 42.
        GameSDK.getInstance().onExit();

    }

    /**
     * Turns each game SDK callback into the matching MYSDK result call with a fixed code.
     */
    ISdkListener listener = new ISdkListener()
    {
        public void onInitCallback(int result, String msg)
        {
            // 13 is the success code: onInitCallback(13, msg) gives onInitResult(1), and any other
            // value gives 2.
            if(result == 13){
                MYSDK.getInstance().onInitResult(1, "init success");
            }else{
                MYSDK.getInstance().onInitResult(2, "init fail");
            }
        }
        public void onLoginCallback(UserModel userInfo)
        {
            Log.e("mainthread",Thread.currentThread() + "SHOW123");
            // The float button is shown on every login callback, successful or not, on the main
            // thread and with mActivity.
            MYSDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    Log.e("mainthread",Thread.currentThread() + "SHOW");
                   GameSDK.getInstance().showFloatButton(mActivity);
                }
            });


            // On success the token, uid, new-user flag and account go as JSON to loginUrl through
            // a ReqTask answered by JRTTAsync. Code 4 with the same JSON is then reported at once,
            // without waiting for that request. Failure reports code 5.
            if (userInfo.isLogin()) {
                // 自己的账号系统登录成功调用这个
                String new_user = userInfo.getNew_user();
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("my_token",userInfo.getToken());
                    jsonObject.put("my_uid", userInfo.getUid());
                    jsonObject.put("new_user", new_user);
                    jsonObject.put("username", userInfo.getLogin_account());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                ReqTask task = new ReqTask(new JRTTAsync(),
                        ParamsUtil.loginMap(jsonObject.toString()), loginUrl);
                task.execute();

                MYSDK.getInstance().onLoginResult(4, jsonObject.toString());
            }else{
                MYSDK.getInstance().onLoginResult(5, "login fail");
            }
        }
        public void onSwitchAccountCallback()
        {

            // The framework always gets code 35, posted to the main thread.
            MYSDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    MYSDK.getInstance().onSwitchAccount(35, "switch sucess");
                }
            });

        }
        public void onLogoutCallback(int result, String msg)
        {
            // The SDK's result is only printed; the framework gets code 8 whatever it was.
            System.out.println(result + " ---- " + msg);
            MYSDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    MYSDK.getInstance().onLogoutResult(8, "logout sucess");
                }
            });
        }

        public void onResightCallback(String msg) {
            // When the flag is "1", the registration is recorded in analytics as "mobile"; the
            // framework gets code 48 with the SDK's message.
            if(TTBuyNumber.length() > 0 && TTBuyNumber.equals("1")){
                EventUtils.setRegister("mobile", true);
            }
            MYSDK.getInstance().onRegisterResult(48,msg);
        }

        public void onPayCallback(int code,String price) {
            // The framework is notified first with the SDK's code and price unchanged, so a
            // failure in the analytics step below cannot prevent it.
            MYSDK.getInstance().onPayResult(code, price);

            // Only codes 1 and 2 record the analytics purchase.
            if(code == 1 || code == 2){
                try{
                    // The price text is truncated to whole units, e.g. "6.99" gives 6; non-numeric
                    // text throws, is caught, and no purchase event is recorded.
                    int money = (int) Float.parseFloat(price);
                    if(TTBuyNumber.length() > 0 && TTBuyNumber.equals("1")){
                        EventUtils.setPurchase(null, null, null, 1, null, null, true, money);
                        Log.d("mysdk","ttpay " + money);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    };


    /**
     * Handles the login request's reply by passing it to the base class; the flag checks add
     * nothing further.
     */
    class JRTTAsync extends AsynTaskDelegateBase {

        @Override
        public void execute(String json_str) {
            super.execute(json_str);
            if(TTBuyNumber.length() > 0){
               if(TTBuyNumber.equals("1")){
                }
            }
        }
    }

    /**
     * Resume and pause reach the game SDK, and the analytics agent too when the flag is "1";
     * destroy reaches only the game SDK; the other events do nothing.
     */
    IActivityCallback iActivityCallback = new IActivityCallback() {
        @Override
        public void onResume(Activity activity) {
            GameSDK.getInstance().onSDKResume();
            if(TTBuyNumber.length() > 0 && TTBuyNumber.equals("1")){
                TeaAgent.onResume(activity);
            }
        }

        @Override
        public void onDestroy(Activity activity) {
            GameSDK.getInstance().onSDKDestory();
        }

        @Override
        public void onPause(Activity activity) {
            GameSDK.getInstance().onSDKPause();
            if(TTBuyNumber.length() > 0 && TTBuyNumber.equals("1")){
                TeaAgent.onPause(activity);
            }
        }

        @Override
        public void onStart(Activity activity) {

        }

        @Override
        public void onCreate(Bundle savedInstanceState, Activity activity) {

        }

        @Override
        public void onStop(Activity activity) {

        }

        @Override
        public void onBackPressed(Activity activity) {

        }

        @Override
        public void onRestart(Activity activity) {

        }

        @Override
        public void onNewIntent(Intent intent, Activity activity) {

        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data, Activity activity) {

        }

        @Override
        public void onConfigurationChanged(Configuration newConfig, Activity activity) {

        }
    };

    public static void getTTResight(){

    }
    public void payResultFromGame(int payResult){

    }
}
