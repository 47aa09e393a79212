/*
 * Central singleton that connects the host app, its plugins and the game. onAppAttachBaseContext
 * loads plugin info, SDK parameters and manifest meta-data through PluginFactory and builds the
 * AppLifecycle proxies named there; later application events are relayed to those proxies.
 * init(activity) stores the activity that the parameterless lifecycle overloads forward, and
 * starts the user and pay plugins. Activity events fan out to the registered IActivityCallbacks
 * and result events to the registered IMYSDKListeners, in registration order. The configuration
 * getters return fixed defaults while sdkParams is null, so they give real values only after
 * onAppAttachBaseContext has run.
 */
package com.my2.sdk;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.my2.sdk.auth.AuthToken;
import com.my2.sdk.plugin.MYPay;
import com.my2.sdk.plugin.MYUser;
import com.my2.sdk.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class MYSDK {
    private static MYSDK instance = null;

    /**
     * The flag is static, so it is shared process-wide; it is changed only through setDebug.
     */
    private static boolean debug;

    private MYSDK() {

    }

    public static MYSDK getInstance() {
        if (instance == null) {
            instance = new MYSDK();
        }
        return instance;
    }

    /**
     * Returns true when one of the first 30 running services reported by ActivityManager has the
     * given class name. It goes through getContext, so the activity from init must already be set.
     */
    public static boolean isWorked() {
        ActivityManager myManager = (ActivityManager) MYSDK
                .getInstance().getContext().getSystemService(Context.ACTIVITY_SERVICE);
        ArrayList<ActivityManager.RunningServiceInfo> runningService = (ArrayList<ActivityManager.RunningServiceInfo>) myManager
                .getRunningServices(30);
        for (int i = 0; i < runningService.size(); i++) {
            if (runningService.get(i).service.getClassName()
                    .equals("com.my1.sdk.service.HeartbeatService")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Set only from a successful AuthToken; null until then.
     */
    private String sdkUserId = null;
    //认证返回的token信息
    private AuthToken tokenData = null;
    private SDKParams sdkParams;
    private Bundle metaData;
    /**
     * The handler is created at construction from the main looper, so runOnMainThread can post
     * work even before an activity is known.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private Activity activity;
    private Application application;
    private List<IMYSDKListener> sdkListeners = new ArrayList<IMYSDKListener>();
    private List<IActivityCallback> activityCallbacks = new ArrayList<IActivityCallback>(1);
    /**
     * Filled by onAppAttachBaseContext: the comma-listed proxy classes first, then the game
     * application class.
     */
    private List<AppLifecycle> gameApplications = new ArrayList<AppLifecycle>(2);

    /**
     * Builds a proxy through its public no-argument constructor. A leading dot is expanded with a
     * package prefix, so ".Foo" becomes "com.mys.sdk.Foo". A null or empty name, or any of the
     * three reflective failures caught below, gives null; a class that is not an AppLifecycle
     * throws ClassCastException to the caller.
     */
    private AppLifecycle newApplicationInstance(Application application, String cls) {
        if (cls == null || SDKHelper.isEmpty(cls))
            return null;
        if (cls.startsWith("."))
            cls = "com.mys.sdk" + cls;
        try {
            return (AppLifecycle) Class.forName(cls).newInstance();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 请求认证信息的回调
     * @param tokenData
     */
    private void onAuthResult(AuthToken tokenData){
        // A failed token is ignored, so the previous user id and token stay in place.
        if(tokenData.isSuccess()){
            this.sdkUserId = tokenData.getSdkUserId();
            this.tokenData = tokenData;
        }
    }

    /**
     * Returns 0 when the parameters are not loaded yet or the key is absent. The other sdkParams
     * getters follow the same pattern, each with its own default.
     */
    public int getAppID() {
        if(this.sdkParams != null && this.sdkParams.contains("_65_APPID")){
            return this.sdkParams.getInt("_65_APPID");
        }
        return 0;
    }

    public String getAppKey() {
        if(this.sdkParams != null && this.sdkParams.contains("_65_APPKEY")){
            return this.sdkParams.getString("_65_APPKEY");
        }
        return "";
    }

    public Application getApplication() {
        return application;
    }

    /**
     * Returns null, not an empty string, when the key is unset; isAuth relies on this to tell
     * whether authentication is configured.
     */
    public String getAuthURL() {
        if(this.sdkParams != null && this.sdkParams.contains("_65_AUTH_URL")){
            return this.sdkParams.getString("_65_AUTH_URL");
        }
        return null;
    }

    /**
     * Returns the Activity stored by init; null before init runs.
     */
    public Activity getContext() {
        return activity;
    }

    /**
     * 渠道号
     */
    public int getCurrChannel() {
        if(this.sdkParams != null && this.sdkParams.contains("_65_Channel")){
            return this.sdkParams.getInt("_65_Channel");
        }
        return 0;
    }

    public boolean getDebugMode() {
        if(this.sdkParams != null && this.sdkParams.contains("DebugMode")){
            // The match ignores case, so "TRUE" enables debug while "1" or "yes" do not.
            return "true".equalsIgnoreCase(this.sdkParams.getString("DebugMode"));
        }
        return false;
    }

    /**
     * 渠道号
     */
    public String getLogicChannel(Context context) {
        return SDKHelper.getMetaString(context, "MYchannel#");
    }

    public Bundle getMetaData() {
        return metaData;
    }

    public SDKParams getSDKParams() {
        return sdkParams;
    }

    public String getSDKUserID() {
        return sdkUserId;
    }

    public String getSDKVersionCode() {
        if(this.sdkParams != null && this.sdkParams.contains("_65_SDK_VERSION_CODE")){
            return this.sdkParams.getString("_65_SDK_VERSION_CODE");
        }
        return "";
    }

    public AuthToken getTokenData() {
        return tokenData;
    }

    /**
     * Returns the same token as getTokenData.
     */
    public AuthToken getUToken(){
        return this.tokenData;
    }

    public void init(final Activity activity) {
        // Debug mode is read from sdkParams, so onAppAttachBaseContext must run first or debug
        // stays off.
        boolean debugMode = getDebugMode();
        setDebug(debugMode);
        System.out.println("MYSDK init --- ");
        this.activity = activity;
        // The user and pay plugins share one try block: if user init throws, pay init is skipped
        // and the error is only printed.
        try {
            MYUser.getInstance().init();
            MYPay.getInstance().init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isAuth(){
        return this.getAuthURL() != null;
    }

    public boolean isDebug() {
        return debug;
    }


    /**
     * 是否显示后台闪屏操作
     */
    public boolean isSDKShowSplash(){
        if(this.sdkParams != null && this.sdkParams.contains("_65_SDK_SHOW_SPLASH")){
            return "true".equalsIgnoreCase(this.sdkParams.getString("_65_SDK_SHOW_SPLASH"));
        }
        return false;
    }

    /**
     * Parameterless overloads like this one pass the activity stored by init, which is null if
     * init has not run.
     */
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        onActivityResult(requestCode, resultCode, data, activity);
    }

    public void onActivityResult(final int requestCode, final int resultCode, final Intent data, final Activity activity) {
        if (activityCallbacks != null) {
            for (IActivityCallback activityCallback : activityCallbacks) {
                activityCallback.onActivityResult(requestCode, resultCode, data, activity);
            }
        }
    }

    public void onAntiAddiction(int code, String msg) {
        if (sdkListeners != null) {
            // Listeners are called synchronously on the caller's thread, in the order they were
            // registered.
            for (IMYSDKListener sdkListener : sdkListeners) {
                sdkListener.onAntiAddiction(code, msg);
            }
        }
    }

    public void onAppAttachBaseContext(final Application application, final Context base) {
        // Clearing first keeps a repeated attach from registering the same proxies twice.
        gameApplications.clear();
        //1 loadPluginInfo
        PluginFactory.getInstance().loadPluginInfo(base);

        //2 get all params from app
        sdkParams = PluginFactory.getInstance().getSDKParams(base);
        metaData = PluginFactory.getInstance().getMetaData(base);
        if (metaData.containsKey("_MY_APPLICATION_PROXY_NAME")) {
            // Names are comma-separated and empty pieces are skipped; for example, ".A,,com.x.B"
            // yields com.mys.sdk.A and com.x.B.
            String[] clss = metaData.getString("_MY_APPLICATION_PROXY_NAME").split(",");
            for (String cls : clss) {
                if (TextUtils.isEmpty(cls))
                    continue;
                AppLifecycle appProxy = newApplicationInstance(application, cls);
                if (appProxy != null)
                    gameApplications.add(appProxy);
            }
        }
        // The game application class is added after the proxy list, so it is notified last.
        if (metaData.containsKey("_MY_Game_Application")) {
            String cls = metaData.getString("_MY_Game_Application");
            AppLifecycle appProxy = newApplicationInstance(application, cls);
            if (appProxy != null) {
                LogUtil.d("MYSDK", "add a game application listener:" + cls);
                gameApplications.add(appProxy);
            }
        }
        // Proxies get onAttachBaseContext only after the whole list is built, in the order they
        // were added.
        for (AppLifecycle appProxy : gameApplications) {
            appProxy.onAttachBaseContext(base);
        }
    }

    public void onAppConfigurationChanged(final Application application, final Configuration newConfig) {
        for (AppLifecycle appProxy : gameApplications) {
            appProxy.onConfigurationChanged(newConfig);
        }
    }

    public void onAppCreate(final Application application) {
        // The application is stored before the proxies are notified, so they can already read it
        // through getApplication.
        this.application = application;
        for (AppLifecycle appProxy : gameApplications) {
            appProxy.onApplicationCreate(application);
        }
    }

    public void onBackPressed() {
        onBackPressed(activity);
    }

    public void onBackPressed(final Activity activity) {
        if (activityCallbacks != null) {
            for (IActivityCallback activityCallback : activityCallbacks) {
                activityCallback.onBackPressed(activity);
            }
        }
    }

    public void onConfigurationChanged(final Configuration newConfig) {
        onConfigurationChanged(newConfig, activity);
    }

    public void onConfigurationChanged(final Configuration newConfig, final Activity activity) {
        if (activityCallbacks != null) {
            for (IActivityCallback activityCallback : activityCallbacks) {
                activityCallback.onConfigurationChanged(newConfig, activity);
            }
        }
    }

    public void onCreate(final Bundle savedInstanceState) {
        onCreate(savedInstanceState, activity);
    }

    public void onCreate(final Bundle savedInstanceState, final Activity activity) {
        if (activityCallbacks != null) {
            for (IActivityCallback activityCallback : activityCallbacks) {
                activityCallback.onCreate(savedInstanceState, activity);
            }
        }
    }

    public void onDestroy() {
        onDestroy(activity);
    }

    public void onDestroy(final Activity activity) {
        if (activityCallbacks != null) {
            for (IActivityCallback activityCallback : activityCallbacks) {
                activityCallback.onDestroy(activity);
            }
        }
    }

    public void onExit(int code, String msg) {
        if (sdkListeners != null) {
            for (IMYSDKListener sdkListener : sdkListeners) {
                sdkListener.onExit(code, msg);
            }
        }
    }

    public void onInitResult(int code, String msg) {
        if (sdkListeners != null) {
            for (IMYSDKListener sdkListener : sdkListeners) {
                sdkListener.onInitResult(code, msg);
            }
        }
    }

    public void onLoginResult(int code, String msg) {
        if (sdkListeners != null) {
            for (IMYSDKListener sdkListener : sdkListeners) {
                sdkListener.onLoginResult(code, msg);
            }
        }
    }

    public void onLogoutResult(int code, String msg) {
        if (sdkListeners != null) {
            for (IMYSDKListener sdkListener : sdkListeners) {
                sdkListener.onLogoutResult(code, msg);
            }
        }
    }

    public void onNewIntent(final Intent intent) {
        onNewIntent(intent, activity);
    }

    public void onNewIntent(final Intent intent, final Activity activity) {
        if (activityCallbacks != null) {
            for (IActivityCallback activityCallback : activityCallbacks) {
                activityCallback.onNewIntent(intent, activity);
            }
        }
    }

    public void onPause() {
        onPause(activity);
    }

    public void onPause(final Activity activity) {
        if (activityCallbacks != null) {
            for (IActivityCallback activityCallback : activityCallbacks) {
                activityCallback.onPause(activity);
            }
        }
    }

    public void onPayResult(int code, String msg) {
        if (sdkListeners != null) {
            for (IMYSDKListener sdkListener : sdkListeners) {
                sdkListener.onPayResult(code, msg);
            }
        }
    }

    public void onRegisterResult(int code, String msg) {
        // This method only prints; unlike the other result methods, it does not reach the
        // registered listeners.
        System.out.println("on register");
    }

    public void onRestart() {
        onRestart(activity);
    }

    public void onRestart(final Activity activity) {
        if (activityCallbacks != null) {
            for (IActivityCallback activityCallback : activityCallbacks) {
                activityCallback.onRestart(activity);
            }
        }
    }

    public void onResult(int code, String msg) {
        if (sdkListeners != null) {
            for (IMYSDKListener sdkListener : sdkListeners) {
                sdkListener.onResult(code, msg);
            }
        }

    }

    public void onResume() {
        onResume(activity);
    }

    public void onResume(final Activity activity) {
        if (activityCallbacks != null) {
            for (IActivityCallback activityCallback : activityCallbacks) {
                activityCallback.onResume(activity);
            }
        }
    }

    public void onStart() {
        onStart(activity);
    }

    public void onStart(final Activity activity) {
        if (activityCallbacks != null) {
            for (IActivityCallback activityCallback : activityCallbacks) {
                activityCallback.onStart(activity);
            }
        }
    }

    public void onStop() {
        onStop(activity);
    }

    public void onStop(final Activity activity) {
        if (activityCallbacks != null) {
            for (IActivityCallback activityCallback : activityCallbacks) {
                activityCallback.onStop(activity);
            }
        }
    }

    public void onSwitchAccount(int code, String txt) {
        if (sdkListeners != null) {
            for (IMYSDKListener sdkListener : sdkListeners) {
                sdkListener.onSwitchAccount(code, txt);
            }
        }
    }

    /**
     * Relays application termination by calling init on each proxy, in list order.
     */
    public void onTerminate() {
        for (AppLifecycle appProxy : gameApplications) {
            appProxy.init();
        }
    }

    /**
     * mainHandler is set at construction and not reassigned in this class, so tasks are posted to
     * the main looper's queue. They run later even when this is called on the main thread.
     */
    public void runOnMainThread(final Runnable task) {
        if (mainHandler != null) {
            mainHandler.post(task);
        } else if (activity != null) {
            activity.runOnUiThread(task);
        }
    }

    public void setActivityCallback(IActivityCallback activityCallback) {
        // Duplicates (compared with equals) and null are ignored, so each callback is notified
        // once per event.
        if (!activityCallbacks.contains(activityCallback) && null != activityCallback) {
            activityCallbacks.add(activityCallback);
        }
    }

    public void setDebug(final boolean isDebug) {
        debug = isDebug;
        // LogUtil output is switched at the same time, so both flags stay in step.
        LogUtil.setDebug(isDebug);
    }

    public void setSDKListener(IMYSDKListener sdkListener) {
        if (!sdkListeners.contains(sdkListener) && null != sdkListener) {
            sdkListeners.add(sdkListener);
        }
    }

    public void setTokenData(AuthToken tokenData){
        // Goes through onAuthResult, so only a successful token replaces the stored user id and
        // token.
        onAuthResult(tokenData);
    }


}
