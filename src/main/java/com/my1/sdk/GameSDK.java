/*
 * Acts as the process-wide entry point that a game calls to set up the SDK, log in and out, pay,
 * report role data and relay activity lifecycle events. `init` wires up the crash handler, a
 * shake-triggered log-type dialog and the float-ball manager. It then loads `sdkParams` and either
 * sends the activation, menu and version requests or shows an offline dialog. The static flags set
 * by `parseSDKParams` decide whether the tracking and analytics calls run in `init`, `pay` and
 * `onExit`. Results go out to `sdkListeners` and lifecycle events to `activityCallbacks`. `init`
 * must run before most other methods, because they read `mContext`, `manager` or `sdkParams`.
 */
package com.my1.sdk;

import app.sdk.core.ActivationCallback;
import app.sdk.core.ApiUrls;
import app.sdk.core.ConfigCallback;
import app.sdk.core.FloatButtonHandler;
import app.sdk.core.LogPanelListener;
import app.sdk.core.LogRadioListener;
import app.sdk.core.MessageHintCallback;
import app.sdk.core.NetworkDialogListener;
import app.sdk.core.NullJsonCallback;
import app.sdk.core.PayStatusPoller;
import app.sdk.core.RoleReportTask;
import app.sdk.core.SdkParamsProvider;
import app.sdk.core.ShakeListener;
import app.sdk.core.VersionCallback;
import a.a.a.config.ConfigHolder;
import app.userdb.UserDao;
import app.monitor.CrashHandler;
import app.monitor.ShakeDetector;
import a.a.a.util.DialogUtils;
import a.a.a.util.RequestUrlBuilder;
import a.a.a.util.SdkPrefs;
import a.a.a.util.MiscUtils;
import app.sdk.core.util.device.ClipboardUtil;
import app.sdk.core.util.log.LogUtils;
import sdk.net.api.ApiRequests;
import app.sdk.core.util.net.NetworkUtils;
import sdk.net.api.RequestExecutor;
import app.sdk.core.util.res.ResourceUtil;
import app.sdk.core.util.store.AccountStore;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.my0.analyse.MyAnalyse;
import com.my0.analyse.http.entity.OrderBody;
import com.my1.sdk.bean.ConfigMessage;
import com.my1.sdk.bean.GameData;
import com.my1.sdk.bean.PayParams;
import com.my1.sdk.bean.SDKParams;
import com.my1.sdk.bean.UserBean;
import com.my1.sdk.bean.VersionMessage;
import com.my1.sdk.interfaces.IActivityCallback;
import com.my1.sdk.interfaces.IApplicationListener;
import com.my1.sdk.interfaces.IGameSDK;
import com.my1.sdk.interfaces.ISdkListener;
import com.my1.sdk.model.UserModel;
import com.my1.sdk.view.dialog.QuickLogin;
import com.my1.sdk.view.dialog.QuickRegisterLogin;
import com.my1.sdk.view.floatbutton.FloatBallManager;
import com.my1.sdk.view.web.MYPayActivity;
import com.reyun.tracking.sdk.Tracking;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Holds all SDK state as public fields, so helper classes built with `this` (the callbacks,
 * listeners, handler and poller) can read and change it directly.
 */
public class GameSDK implements IGameSDK {

    /**
     * Shared singleton, created by the first `getInstance` call and never reset in this class.
     */
    public static GameSDK instance = null;
    /**
     * Set by `init` and used as the context for dialogs, requests, preferences and starting the
     * pay activity; it is null until `init` runs.
     */
    public Activity mContext;
    public Application application;
    /**
     * Listeners are added by `setSDKListener` without duplicates or null; login, logout, pay,
     * switch-account and resight results go to every listener in the order they were added.
     */
    public List<ISdkListener> sdkListeners = new ArrayList<ISdkListener>();
    public SDKParams sdkParams;
    public static boolean debug;
    /**
     * Derived by `parseSDKParams` as `REYUN_FLAG == 1`; it gates the `Tracking` calls in `init`,
     * `pay` and `onExit` and adds the extra `ry_` query fields to the pay URL.
     */
    public static boolean reyunEnabled;
    /**
     * Derived by `parseSDKParams` as `POKER_FLAG == 1`; a missing key or any value other than 1
     * leaves it false.
     */
    public static boolean pokerEnabled;
    /**
     * Written only through `setOnSwitchAccountFlag`; this class never reads it.
     */
    public static boolean switchAccountFlag;

    /**
     * Built by `initView` during `init` from the inflated log layout; it needs `mContext` to be
     * set first.
     */
    public Dialog logDialog;
    public RadioGroup log_rg;
    public static boolean redPointFlag;

    /**
     * Time of the last `pay` call made while logged in, used to ignore taps that come within 1500
     * ms of it. Because it also updates on ignored taps, taps at 0, 1000 and 2000 ms after an
     * opening tap open no further pages.
     */
    public static long lastClickTime;
    /**
     * Starts true and is never changed in this class, so analytics activation, order reporting and
     * exit run by default.
     */
    public static boolean analyseEnabled = true;
    /**
     * Holds the pay-status pollers started by `pay` so that `onSDKDestory` can cancel and clear
     * them together.
     */
    public List<CountDownTimer> countDownTimers = new ArrayList<CountDownTimer>();
    /**
     * Receives the forwarded activity lifecycle events; `setActivityCallback` adds entries and
     * skips null and duplicates.
     */
    public List<IActivityCallback> activityCallbacks = new ArrayList<IActivityCallback>(1);

    /**
     * Receives the response of the activation request sent by `active`.
     */
    public RequestExecutor.ResultCallback<JSONObject> activeCallback = new ActivationCallback(this);

    /**
     * Only read by `getSDKUserID`; nothing in this class assigns it, so it stays null unless set
     * from outside.
     */
    public String sdkUserId = null;

    /**
     * Created by `initLog` with a `LogPanelListener`, which ties shake events to the log panel.
     */
    public ShakeDetector shakeDetector = null;
    public boolean logRadioEnabled = true;
    public boolean logswitch = true;
    /**
     * `FloatButtonHandler` bound to this instance, created when the singleton is constructed.
     */
    public Handler handler = new FloatButtonHandler(this);

    /**
     * Lazily creates the singleton on first use; later calls return the same object.
     */
    public static GameSDK getInstance() {
        if (instance == null) {
            instance = new GameSDK();
        }
        return instance;
    }

    /**
     * Reports whether a service with the heartbeat class name is among up to 30 running services
     * returned by `ActivityManager`. It needs `init` to have set the context, because it reaches
     * the system service through `getContext()`.
     */
    public static boolean isWorked() {
        ActivityManager myManager = (ActivityManager) getInstance()
                .getContext().getSystemService(Context.ACTIVITY_SERVICE);
        ArrayList<ActivityManager.RunningServiceInfo> runningService = (ArrayList<ActivityManager.RunningServiceInfo>) myManager
                .getRunningServices(30);
        for (int i = 0; i < runningService.size(); i++) {
            String name = "com.my1.sdk.service.HeartbeatService";
            if (runningService.get(i).service.getClassName().equals(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Creates an `IApplicationListener` by reflection from a class name, which needs a public
     * no-argument constructor. A blank name or any of the three caught reflection failures yields
     * null.
     */
    private IApplicationListener newApplicationInstance(Application app, String className) {
        if (className != null && !MiscUtils.isNullOrEmpty(className)) {
            // a leading dot means the class is relative to the SDK package
            String fullName = className.startsWith(".") ? "com.my.sdk" + className : className;
            try {
                return (IApplicationListener) Class.forName(fullName).newInstance();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                return null;
            } catch (InstantiationException e) {
                e.printStackTrace();
                return null;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * `sdkParams` must be loaded before the flags are derived, because `getReyunFlag`,
     * `getPokerFlag` and `getDebugMode` read it; for example, `REYUN_FLAG` 1 gives true, while 2
     * or a missing key gives false.
     */
    public void parseSDKParams(Context context) {
        sdkParams = SdkParamsProvider.getInstance().loadParams(context);
        reyunEnabled = getReyunFlag() == 1;
        pokerEnabled = getPokerFlag() == 1;
        setDebug(getDebugMode());
    }

    /**
     * Inflates the log layout and finds the radio group by resource name through `ResourceUtil`,
     * then puts the view into a styled dialog with a fixed 400 by 500 pixel size; the title reads
     * "log type".
     */
    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(ResourceUtil
                .getLayoutId(mContext, "my_dialog_log"), null);
        log_rg = (RadioGroup) view.findViewById(ResourceUtil.getId(mContext,
                "log_rg"));
        log_rg.setOnCheckedChangeListener(new LogRadioListener(this));
        logDialog = new Dialog(mContext, ResourceUtil.getStyleId(mContext,
                "dialog_logtype"));
        android.view.ViewGroup.LayoutParams mParams = new android.view.ViewGroup.LayoutParams(
                400, 500);
        logDialog.setTitle("日志类型");
        logDialog.addContentView(view, mParams);
    }

    /**
     * Builds the log dialog, then sets up the shake detector whose listener acts on that panel;
     * both need `mContext`, so `init` calls this after assigning it.
     */
    private void initLog() {
        initView();
        shakeDetector = new ShakeDetector(mContext);
        shakeDetector.setListener(new LogPanelListener(this));
    }

    /**
     * Sends both startup requests one after the other under the instance lock, without waiting for
     * either response.
     */
    private synchronized void requestInitConfig(final Context context) {
        // The menu response goes to initConfigCallback and the version response goes to
        // versionCallback.
        ApiRequests.getMenu(context, initConfigCallback);
        ApiRequests.getVersion(context, versionCallback);
    }

    /**
     * Although declared below `requestInitConfig`, this field is initialised during construction,
     * so it is set before any method can use it.
     */
    public RequestExecutor.ResultCallback<JSONObject> versionCallback = new VersionCallback(this);

    private void active() {
        ApiRequests.activate(getContext(), activeCallback);
    }

    /**
     * When the network is available it sends activation first, then the config requests. Otherwise
     * it shows a confirm dialog, which is handled by `NetworkDialogListener`, and sends no
     * request.
     */
    public void checkNetwork(final Activity activity) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            active();
            requestInitConfig(activity);
        } else {
            DialogUtils.showConfirmDialog(activity, "提示", "当前网络不稳定,请检查您的网络设置！",
                    0, new NetworkDialogListener(this), "确定", null, null, false);
        }
    }

    /**
     * Handles the menu response requested in `requestInitConfig`.
     */
    public RequestExecutor.ResultCallback<JSONObject> initConfigCallback = new ConfigCallback(this);

    /**
     * This callback is not referenced anywhere in this class.
     */
    public RequestExecutor.ResultCallback<JSONObject> userInfoCallback = new NullJsonCallback(this);

    /**
     * Reports init success with code 13 only when the server config holds main data; if it does
     * not, no init result is sent from here.
     */
    public final void initConfigSuc() {
        if (ConfigMessage.getInstance().getMainData() != null) {
            LogUtils.info("MYSDK", "获取服务端配置文件数据成功");
            getInstance().onInitCallback(13, "init success");
        }
    }
    /**
     * Shake listener registered for the accelerometer in `onSDKResume` and removed in
     * `onSDKPause`.
     */
    public SensorEventListener sensorListener = new ShakeListener(this);
    public SensorManager sensorManager;
    public Vibrator vibrator;
    /**
     * Created in `init` only after the listener check passes; `hideFloatButton` null-checks it,
     * but `hideFloatMenu`, `onSDKPause` and `onSDKResume` use it directly.
     */
    public FloatBallManager manager;

    @Override
    public void hideFloatButton() {
        if (null != manager) {
            manager.hideFloatBall();
        }
    }

    /**
     * Needs `init` to have created `manager`.
     */
    public void hideFloatMenu() {
        manager.hideFloatMenu();
    }
    /**
     * Later steps read `mContext` through `getContext()` and `sdkParams` through the getters, so
     * the order below matters.
     */
    @SuppressLint("NewApi")
    @Override
    public void init(Activity context, ISdkListener sdkListener) {
        this.mContext = context;
        Log.e("mainthread", Thread.currentThread() + "123inti");
        // The sensor and vibrator services are fetched before the listener check, so they are set
        // even when `init` returns early.
        sensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
        vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        // A null listener returns before manager is created and before params are parsed.
        if (sdkListener == null) {
            AccountStore.showToast(context, "IMYSDKListener参数不能为null");
            return;
        }
        setSDKListener(sdkListener);
        // The crash handler first stores the current default handler and only then replaces it;
        // reversing the two lines would store the crash handler as its own previous handler.
        CrashHandler.INSTANCE.mContext = context;
        CrashHandler.INSTANCE.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler.INSTANCE);
        // `initLog` and `FloatBallManager` both need `mContext`, which was assigned above.
        initLog();
        manager = new FloatBallManager(mContext);
        // Params must be parsed before `checkNetwork` and before the flag checks below, since
        // `reyunEnabled` and the key and channel getters depend on them.
        parseSDKParams(context);

        checkNetwork(context);
        // Uses the key and channel read from `sdkParams`; either falls back to an empty string
        // when missing.
        if (reyunEnabled) {
            Tracking.initWithKeyAndChannelId(mContext, getReyunAppkey(),
                    getReyunChannelid());
        }
        if (analyseEnabled) {
            MyAnalyse.getInstance(mContext).active();
        }
        if (pokerEnabled) {
        }

    }

    /**
     * Protocol text stored by `setProtocolNew`; it is null until that is called.
     */
    public String getProtocolStr() {
        return protocolStr;
    }

    public void setProtocolNew(String information) {
        this.protocolStr = information;
    }
    public String protocolStr;

    /**
     * Like the other param getters, this returns a default when `sdkParams` is null (before
     * `init`) or lacks the key; here the default is "0".
     */
    public String getChannelID() {
        return sdkParams != null
                && sdkParams.contains("CHANNEL_ID") ? sdkParams
                .getString("CHANNEL_ID") : "0";
    }

    public Activity getContext() {
        return mContext;
    }

    public String getCtype() {
        return sdkParams != null
                && sdkParams.contains("ctype") ? sdkParams
                .getString("ctype") : "0";
    }

    /**
     * True only when the value is exactly the string "true"; for example, "TRUE" or "1" gives
     * false.
     */
    public boolean getDebugMode() {
        return sdkParams != null
                && sdkParams.contains("DebugMode") ? sdkParams
                .getString("DebugMode")
                .equals("true") : false;
    }

    public String getGameID() {
        return sdkParams != null
                && sdkParams.contains("GAME_ID") ? sdkParams
                .getString("GAME_ID") : "0";
    }

    public String getGameKey() {
        return sdkParams != null
                && sdkParams.contains("GAME_KEY") ? sdkParams
                .getString("GAME_KEY") : "";
    }

    /**
     * The value is read with `getInt`; a missing key gives 0.
     */
    public int getOrientation() {
        return sdkParams != null
                && sdkParams.contains("ORIENTATION") ? sdkParams
                .getInt("ORIENTATION") : 0;
    }

    public int getPockerAppid() {
        return sdkParams != null
                && sdkParams.contains("POKER_APPID") ? sdkParams
                .getInt("POKER_APPID") : 0;
    }

    public int getPokerFlag() {
        return sdkParams != null
                && sdkParams.contains("POKER_FLAG") ? sdkParams
                .getInt("POKER_FLAG") : 0;
    }

    public String getPrivateKey() {
        return sdkParams != null
                && sdkParams.contains("PRIVATE_KEY") ? sdkParams
                .getString("PRIVATE_KEY") : "";
    }

    public SDKParams getSDKParams() {
        return sdkParams;
    }

    public String getSDKUserID() {
        return sdkUserId;
    }

    /**
     * Falls back to "1.0.0" when no `VERSION` is configured.
     */
    public String getSDKVersion() {
        return sdkParams != null
                && sdkParams.contains("VERSION") ? sdkParams
                .getString("VERSION") : "1.0.0";
    }

    /**
     * Unlike the other flags, this one is read with `getBoolean` rather than compared with 1.
     */
    public boolean getTalkingDataFlag() {
        return sdkParams != null
                && sdkParams.contains("TALKINGDATA_FLAG") ? sdkParams
                .getBoolean(
                        "TALKINGDATA_FLAG")
                : false;
    }
    /**
     * Set by `uploadGameData` from the reported role data.
     */
    public String serverId;

    @SuppressLint("NewApi")
    public String getServerId() {
        // Returns "" for both null and empty, so callers never get null.
        return TextUtils.isEmpty(serverId) ? "" : serverId;
    }


    /**
     * The lifecycle forwarders below pass each event to every registered `IActivityCallback` in
     * the order they were registered.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (this.activityCallbacks != null) {
            for (IActivityCallback activityListener : this.activityCallbacks) {
                activityListener.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    public void onBackPressed() {
        if (this.activityCallbacks != null) {
            for (IActivityCallback activityListener : this.activityCallbacks) {
                activityListener.onBackPressed();
            }
        }
    }

    public void onCreate() {
        if (this.activityCallbacks != null) {
            for (IActivityCallback activityListener : this.activityCallbacks) {
                activityListener.onCreate();
            }
        }

    }

    public void onDestroy() {
        if (this.activityCallbacks != null) {
            for (IActivityCallback activityListener : this.activityCallbacks) {
                activityListener.onDestroy();
            }
        }

    }

    /**
     * Ends the tracking and analytics sessions only for the modules that are enabled.
     */
    public void onExit() {
        if (reyunEnabled) {
            Tracking.exitSdk();
        }

        if (analyseEnabled) {
            MyAnalyse.getInstance(mContext).exitSdk();
        }

    }

    /**
     * Called with 13 by `initConfigSuc`.
     */
    public void onInitCallback(int resultCode, String resultMsg) {
        if (resultCode == 0) {
            if (pokerEnabled) {
            }
        }
        if (sdkListeners != null) {
            // Only the first registered listener is told about init.
            sdkListeners.get(0).onInitCallback(resultCode, resultMsg);
        }
    }

    /**
     * Chooses the login dialog from the last logged-in user stored in the local user table and a
     * one-time launch flag.
     */
    @Override
    public void login() {
        UserDao userDao = new UserDao();

        UserBean userBean = userDao.findByColumn("_LAST_LOGIN_FLAG", "1");

        // On the first call after the launch flag is set, or when no remembered user exists, it
        // shows the register and guest dialog and clears the flag. A later call that finds a
        // remembered user shows `QuickLogin` instead.
        if (SdkPrefs.getInstance().getLaunchFlag(mContext) || userBean == null) {
            SdkPrefs.getInstance().setLaunchFlag(mContext, false);
            // 未登录过，显示游客的登录界面
            QuickRegisterLogin registerLogin = new QuickRegisterLogin(mContext);
            registerLogin.show();
        } else {
            // 直接登录
            QuickLogin quick = new QuickLogin(getContext());
            quick.show();
        }
    }

    /**
     * Every registered listener receives the same `UserModel` singleton.
     */
    public void onLoginCallback(final UserModel userModel) {
        for (ISdkListener listener : sdkListeners) {
            listener.onLoginCallback(userModel);
        }
    }

    /**
     * The token has to be sent with the logout request before `clearUser` runs, because clearing
     * the user removes the token this request needs; code 15 is then reported to all listeners.
     */
    @Override
    public void logout() {
        ApiRequests.logout(mContext, UserModel.getInstance().getToken());
        UserModel.getInstance().clearUser();
        getInstance().onLogoutCallback(15, "logout success");
    }

    public void onLogoutCallback(int resultCode, String resultMsg) {
        if (pokerEnabled) {
        }

        for (ISdkListener listener : sdkListeners) {
            listener.onLogoutCallback(resultCode, resultMsg);
        }

    }

    public void onNewIntent(Intent intent) {
        if (this.activityCallbacks != null) {
            for (IActivityCallback activityListener : this.activityCallbacks) {
                activityListener.onNewIntent(intent);
            }
        }

    }

    public void onPause() {
        if (this.activityCallbacks != null) {
            for (IActivityCallback activityListener : this.activityCallbacks) {
                activityListener.onPause();
            }
        }

    }

    /**
     * Builds the web pay URL from the order and user data, reports the order to tracking and
     * analytics, and, when logged in and not within 1500 ms of the last call, opens
     * `MYPayActivity` and starts a status poller.
     */
    @Override
    public void pay(Activity context, PayParams payParams) {

        if (reyunEnabled) {
            // The price goes through its string form into `Float.parseFloat`; the same conversion
            // is stored in `ConfigHolder` below.
            Tracking.setOrder(payParams.getExtension(), "CNY",
                    Float.parseFloat(payParams.getPrice() + ""));
        }

        if (pokerEnabled) {}

        String payUrl;
        // Gives "0" when the package is found and "1" otherwise, and this is sent as
        // `isWeChatAppInstalled`.
        String isWeChat = isWeChatAppInstalled(mContext);

        // The time is taken before the URL is built and compared with `lastClickTime` further
        // down.
        final long currentTime = System.currentTimeMillis();

        // Stores this order's extension and price in shared static fields for code outside this
        // method.
        ConfigHolder.lastPayExtension = payParams.getExtension();
        ConfigHolder.lastPayPrice = Float.parseFloat(payParams.getPrice() + "");

        String extension = payParams.getExtension();
        //保留两位小数
        NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
        nf.setMaximumFractionDigits(2);
        nf.setGroupingUsed(false);
        String amount = nf.format(payParams.getPrice());
        String currency_name = payParams.getProductName();
        String role_id = payParams.getRoleId();
        String role_name = payParams.getRoleName();
        String pay_sname = payParams.getServerName();
        String serverId = payParams.getServerId();

        // Uses the stored device number and falls back to the Android ID when none is stored.
        String deviceno = mContext.getSharedPreferences("deviceno", Context.MODE_PRIVATE).getString("deviceno_flag", "");
        if (deviceno.isEmpty()) {
            deviceno = ClipboardUtil.getAndroidId(context);
        }

        // Every value goes through encodeParam, so a null field is sent empty.
        payUrl = "https://pay.example/pages/android/pay_androidv2.html?" + "&amount=" + encodeParam(amount) + "&currency_type=CNY&currency_name=" + encodeParam(currency_name) + "&other=" + encodeParam(extension) + "&targ=quickpay&device_info=AND_WAP&mch_app_id=" + encodeParam(mContext.getPackageName())
                + "&uid=" + encodeParam(UserModel.getInstance().getUid()) + "&username=" + encodeParam(UserModel.getInstance().getLogin_account()) + "&web_pay=1" + "&_androidid=" + encodeParam(ClipboardUtil.getAndroidId(context))
                + "&cid=" + encodeParam(getInstance().getChannelID()) + "&aid=" + encodeParam(payParams.getAid()) + "&order_ctype=" + encodeParam(payParams.getOrder_ctype()) + "&cps_id=" + encodeParam(payParams.getCps_id()) + "&isWeChatAppInstalled=" + encodeParam(isWeChat)
                + "&role_id=" + encodeParam(role_id) + "&role_name=" + encodeParam(role_name) + "&pay_sname=" + encodeParam(pay_sname);


        // The tracking fields are added only when that module is on, so the query string differs
        // between the two configurations.
        if (reyunEnabled) {
            payUrl += "&ry_appid=" + encodeParam(getInstance().getReyunAppkey())
                    + "&ry_channelid=" + encodeParam(getInstance().getReyunChannelid())
                    + "&ry_androidid=" + encodeParam(ClipboardUtil.getAndroidId(context))
                    + "&ry_imei=" + encodeParam(ClipboardUtil.getIMEI(context))
                    + "&ry_deviceid=" + encodeParam(deviceno)
                    + "&ry_rydevicetype=" + encodeParam(ClipboardUtil.getBrand())
                    + "&ry_ryosversion=" + encodeParam(ClipboardUtil.getSystemVersion())
                    + "&ry_app_version=" + encodeParam(ClipboardUtil.getVersionName(context))
                    + "&ry_lib_version=1.0.0";
        }

        // The analytics order gets the price cast to int, which drops the fractional part; for
        // example, 6.99 is sent as 6.
        if (analyseEnabled) {
            OrderBody order = new OrderBody(mContext);
            order.setOrder_gold(payParams.getCoinNum());
            order.setOrder_money((int) payParams.getPrice());
            order.setOrder_num(payParams.getOrderID());
            order.setOrder_other(extension);
            order.setOrder_pway(payParams.getPaymentType());
            order.setOrder_roleid(payParams.getRoleId());
            order.setOrder_rolename(payParams.getRoleName());
            order.setOrder_sid(payParams.getServerId());
            order.setOrder_sname(payParams.getServerName());
            order.setOrder_user(UserModel.getInstance().getLogin_account());
            order.setOrder_uid(UserModel.getInstance().getUid());
            MyAnalyse.getInstance(mContext).pay(order);
        }

        LogUtils.debug("payurl", "pay url1 = " + payUrl);

        // Without a token, only a toast asking the user to log in first is shown; no page opens,
        // no poller starts and `lastClickTime` is left unchanged.
        if (UserModel.getInstance().getToken() == null) {
            AccountStore.showToast(context, "请先登录");
        } else {
            // perform pay
            if (currentTime - lastClickTime > 1500) {
                // `buildPayUrl` finishes the URL using the order's server id, which is the local
                // `serverId` and not the field.
                final String fullPayUrl = RequestUrlBuilder.buildPayUrl(context, payUrl, serverId);
                Intent intent = new Intent(getContext(), MYPayActivity.class);
                intent.putExtra(ApiUrls.WEBVIEW_URL_KEY, fullPayUrl);
                LogUtils.debug("payurl", "pay url2 = " + fullPayUrl);
                getContext().startActivity(intent);
                // A poller starts only for the call that opens the pay page. It is kept in
                // countDownTimers so that onSDKDestory can cancel it.
                CountDownTimer timer = new PayStatusPoller(this, 120000L, 40000L, extension);
                timer.start();
                countDownTimers.add(timer);
            }
            // Updated on every logged-in call, including the ignored ones.
            lastClickTime = currentTime;
        }

    }

    /**
     * UTF-8 is always available on the platform, so the catch is not expected to run; if it did,
     * the raw text would be returned. Spaces are encoded as "+", and null is sent empty.
     */
    private static String encodeParam(Object value) {
        String text = value == null ? "" : String.valueOf(value);
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    public void payResultFromGame(int state) {
        if (pokerEnabled) {

        }
    }

    /**
     * 判断是否安装微信客户端
     */
    public String isWeChatAppInstalled(Context context) {
        // Scans all installed packages for the name, ignoring case; a null package list is treated
        // as not found.
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                if (pinfo.get(i).packageName.equalsIgnoreCase("com.tencent.mm"))
                    return "0";
            }
        }
        return "1";
    }

    /**
     * `mainHandler` is set when the singleton is constructed, so the fallback to `mContext` runs
     * only if it has been set to null; if both are null, the runnable is dropped.
     */
    public void runOnMainThread(Runnable runnable) {
        if (mainHandler != null) {
            mainHandler.post(runnable);
            return;
        }

        if (mContext != null) {
            mContext.runOnUiThread(runnable);
        }
    }

    public void onResightCallback(final String account) {
        for (final ISdkListener listener : sdkListeners) {
            listener.onResightCallback(account);
        }

    }

    public void onResume() {
        if (this.activityCallbacks != null) {
            for (IActivityCallback activityListener : this.activityCallbacks) {
                activityListener.onResume();
            }
        }

    }

    /**
     * Cancels every pay poller started by `pay`, then empties the list so that timers are not
     * cancelled twice.
     */
    public void onSDKDestory() {
        for (CountDownTimer timer : countDownTimers) {
            timer.cancel();
        }
        countDownTimers.clear();
    }

    /**
     * Unregisters the shake sensor and hides the float ball; it needs `init` to have created
     * `manager`.
     */
    public void onSDKPause() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(sensorListener);
        }

        manager.hideFloatBall();
    }

    /**
     * Registers the shake listener at normal rate for the default accelerometer.
     */
    public void onSDKResume() {
        if (sensorManager != null) {
            sensorManager.registerListener(sensorListener,
                    sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                    SensorManager.SENSOR_DELAY_NORMAL);
        }
        // The ball is shown only when a user is logged in and the server's suspension switch is
        // not "1"; "1" keeps it hidden.
        if (UserModel.getInstance().isLogin() && !"1".equals(VersionMessage.suspensionswitch)) {
            manager.showFloatBall();
        }

    }

    public void onStart() {
        if (this.activityCallbacks != null) {
            for (IActivityCallback activityListener : this.activityCallbacks) {
                activityListener.onStart();
            }
        }

    }

    public void onStop() {
        if (this.activityCallbacks != null) {
            for (IActivityCallback activityListener : this.activityCallbacks) {
                activityListener.onStop();
            }
        }

    }

    /**
     * Bound to the main looper, so runnables posted from any thread run on the UI thread.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void restart() {
    }

    /**
     * Does nothing when the suspension switch is "1". Otherwise a logged-in user triggers a server
     * message request handled by `MessageHintCallback`, and a logged-out user gets a "please log
     * in first" toast.
     */
    @Override
    public void showFloatButton(Activity context) {
        if (!"1".equals(VersionMessage.suspensionswitch)) {
            if (UserModel.getInstance().isLogin()) {
                String userID = UserModel.getInstance().getUid();
                ApiRequests.getServerMessages(mContext, userID, new MessageHintCallback(this));
            } else {
                Toast.makeText(mContext, "请先登录", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Forwards the pay result to every listener as `onPayCallback`.
     */
    public void onPayResult(final int resultCode, final String resultMsg) {
        for (final ISdkListener listener : sdkListeners) {
            listener.onPayCallback(resultCode, resultMsg);
        }
    }

    /**
     * Uses `List.contains`, so a listener equal to one already registered is not added again; null
     * is ignored.
     */
    public void setSDKListener(ISdkListener sdkListener) {
        if (!sdkListeners.contains(sdkListener) && sdkListener != null) {
            sdkListeners.add(sdkListener);
        }
    }

    /**
     * Ignores null and callbacks that are already registered, so each callback receives an event
     * once.
     */
    public void setActivityCallback(IActivityCallback callback) {
        if (this.activityCallbacks.contains(callback) || callback == null) {
            return;
        }

        this.activityCallbacks.add(callback);
    }

    /**
     * Stores the server id for `getServerId` before queuing `RoleReportTask` on the activity's UI
     * thread; it needs `init` to have set the context.
     */
    @Override
    public void uploadGameData(GameData gameData) {
        serverId = gameData.getServerId();
        getContext().runOnUiThread(new RoleReportTask(this, gameData));
    }

    public void setOnSwitchAccountFlag(boolean flag) {
        switchAccountFlag = flag;
    }

    /**
     * Does the same server logout and local clear as `logout`, in the same order, but notifies
     * `onSwitchAccountCallback` instead of a logout code.
     */
    public void onSwitchAccountCallback() {
        ApiRequests.logout(mContext, UserModel.getInstance().getToken());
        UserModel.getInstance().clearUser();
        for (final ISdkListener listener : sdkListeners) {
            listener.onSwitchAccountCallback();
        }
    }

    public boolean isDebug() {
        return debug;
    }

    /**
     * Keeps the static flag and `LogUtils` debug output in step; `parseSDKParams` calls this with
     * the configured `DebugMode`.
     */
    public void setDebug(boolean debugMode) {
        debug = debugMode;
        LogUtils.setDebugEnabled(debugMode);
    }

    public Application getApplication() {
        return application;
    }

    /**
     * Passed to `Tracking` in `init` and sent as `ry_appid` in pay URLs; it is empty when not
     * configured.
     */
    public String getReyunAppkey() {
        return sdkParams != null
                && sdkParams.contains("REYUN_APPKEY") ? sdkParams
                .getString("REYUN_APPKEY") : "";
    }

    public String getReyunChannelid() {
        return sdkParams != null
                && sdkParams.contains("REYUN_CHANNELID") ? sdkParams
                .getString("REYUN_CHANNELID") : "";
    }

    public int getReyunFlag() {
        return sdkParams != null
                && sdkParams.contains("REYUN_FLAG") ? sdkParams
                .getInt("REYUN_FLAG") : 0;
    }

    /**
     * Returns an empty string when `sdkParams` is null or has no `POKER_CHANNELID`.
     */
    public String getPockerChannelid() {
        return sdkParams != null
                && sdkParams.contains("POKER_CHANNELID") ? sdkParams
                .getString("POKER_CHANNELID") : "";
    }

    public String getPockerAppSecret() {
        return sdkParams != null
                && sdkParams.contains("POKER_SECRET") ? sdkParams
                .getString("POKER_SECRET") : "";
    }

    public String getTalkingdataAppkey() {
        return sdkParams != null
                && sdkParams.contains("TALKINGDATA_APPKEY") ? sdkParams
                .getString("TALKINGDATA_APPKEY") : "";
    }

    public String getTalkingdataChannelid() {
        return sdkParams != null
                && sdkParams.contains("TALKINGDATA_CHANNELID") ? sdkParams
                .getString("TALKINGDATA_CHANNELID") : "";
    }

    /**
     * Nothing in this class assigns `metaData`, so this returns null unless it is set from
     * outside.
     */
    public Bundle getMetaData() {
        return metaData;
    }

    public Bundle metaData;

}
