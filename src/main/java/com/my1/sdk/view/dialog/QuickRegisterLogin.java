/*
 * Runs a countdown before registering and logging in a generated account without user input.
 * subOnCreate inflates the layout, init wires the views and starts the spinner, then a
 * CountDownTimer updates the label each tick and on finish calls quickRegister. quickRegister
 * makes an 8-digit password, ensures a token exists in SdkPrefs and sends the register request,
 * whose callback logs in with the returned username. On success it opens SaveAccountDialog. Either
 * button, or any failure, cancels the timer and reopens LoginSelect.
 */
package com.my1.sdk.view.dialog;

import a.a.a.util.LoginCallbacks;
import a.a.a.util.MiscUtils;
import a.a.a.util.SdkPrefs;
import sdk.net.api.ApiRequests;
import sdk.net.api.RequestExecutor;
import app.sdk.core.util.res.ResourceUtil;
import app.sdk.core.util.store.AccountStore;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.my1.sdk.view.BaseDialog;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class QuickRegisterLogin extends BaseDialog implements View.OnClickListener {
    public Context mContext;
    public ImageView ivLoading;  // 加载动画图片

    public RotateAnimation mRotateAnimation;
    public TextView tvLoading;
    public Button changeAccount;
    public TextView close;
    public TextView back;
    public CountDownTimer timer;
    /**
     * Decremented before display on every tick, so the first tick shows 5; onFinish decrements
     * once more.
     */
    public int count = 6;
    /**
     * Set in quickRegister before the request is sent, then read by both callbacks to log in and
     * to fill the SaveAccountDialog map.
     */
    public String mPassword;
    /**
     * Filled from the trimmed "username" of the register response; reused by onLoginCallback.
     */
    public String mAccount;

    public QuickRegisterLogin(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Must run after setContentView in subOnCreate, since every findViewById here resolves against
     * the inflated layout.
     */
    private void init() {
        ivLoading = (ImageView) findViewById(ResourceUtil.getId(mContext, "iv_loading"));
        // 初始化旋转动画
        mRotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mRotateAnimation.setInterpolator(new LinearInterpolator());
        mRotateAnimation.setDuration(1000);
        mRotateAnimation.setRepeatCount(Animation.INFINITE);
        ivLoading.startAnimation(mRotateAnimation);

        tvLoading = (TextView) findViewById(ResourceUtil.getId(mContext, "tv_loading"));
        changeAccount = (Button) findViewById(ResourceUtil.getId(mContext, "change_account"));
        close = (TextView) findViewById(ResourceUtil.getId(mContext, "close"));
        back = (TextView) findViewById(ResourceUtil.getId(mContext, "back"));
        // The back control is hidden because this screen has no previous step; it is also never
        // given a listener.
        back.setVisibility(View.INVISIBLE);

        ivLoading.setOnClickListener(this);
        changeAccount.setOnClickListener(this);
        close.setOnClickListener(this);
    }

    /**
     * Shows the selection dialog before dismissing this one, so a dialog is on screen throughout
     * the switch.
     */
    private void jumpToLoginSelect() {
        new LoginSelect(mContext).show();
        dismiss();
    }

    /**
     * Each position draws independently from 0–9, so leading zeros stay (e.g. "04719352"). The
     * result is a String of exactly length characters and is empty for length 0.
     */
    static String randomPasswordDigits(int length) {
        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    private void quickRegister() {
        mPassword = randomPasswordDigits(8);
        // The stored device number defaults to "" when the key has never been written, and is
        // passed to autoRegister as is.
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("deviceno",
                Context.MODE_PRIVATE);
        String deviceno = sharedPreferences.getString("deviceno_flag","");
        Log.e("idfaaaa", deviceno + "==");
       // A missing token is replaced by the current time in milliseconds as a string. The token is
       // then read back so the request always carries the stored value.
       if (SdkPrefs.getInstance().getToken(mContext).isEmpty()) {
            SdkPrefs.getInstance().saveToken(mContext, System.currentTimeMillis() + "");
        }
        String token = SdkPrefs.getInstance().getToken(mContext);
        ApiRequests.quickRegister(mContext,null);
        ApiRequests.autoRegister(mContext,mPassword,deviceno,token,onGetAccountCallBack);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both branches cancel the timer first. Otherwise onFinish could still fire quickRegister
        // after the user has left for LoginSelect.
        if (id == ResourceUtil.getId(mContext, "change_account")) {
            if (timer != null) timer.cancel();
            jumpToLoginSelect();
        } else if (id == ResourceUtil.getId(mContext, "close")) {
            if (timer != null) timer.cancel();
            jumpToLoginSelect();
        }
    }

    public RequestExecutor.ResultCallback<JSONObject> onGetAccountCallBack = new RequestExecutor.ResultCallback<JSONObject>() {

        @Override
        public void callbackError(String error) {
            ApiRequests.sendTestMessage(mContext,error,null);
            AccountStore.showToast(mContext, "失败， " + error);
            jumpToLoginSelect();
        }

        @Override
        public void callbackSuccess(JSONObject params) {
            // A null response only reports and returns, so this dialog stays open showing
            // "登录中...".
            if (params == null) {
                ApiRequests.sendTestMessage(mContext,"快速注册时返回信息为空",null);
                return;
            }
            String code = params.optString("code");
                String msg = params.optString("msg");
                mAccount = params.optString("username").trim();

            if (code.equals("0")) {
                // Type 2 marks the quick-register path. The map carries the generated credentials
                // to SaveAccountDialog, which is given this dialog as its owner before this one
                // dismisses itself.
                LoginCallbacks.onRegisterSuccess(mContext, 2, mAccount);
                Map<String,String > map = new HashMap<>();
                map.put("mUserName",mAccount);
                map.put("mPassword",mPassword);
                ApiRequests.login(mContext,""+mAccount,""+mPassword,"",onLoginCallback);
                new SaveAccountView(mContext,map);
                SaveAccountDialog accountDialog = new SaveAccountDialog(mContext,QuickRegisterLogin.this,map);
                accountDialog.show();
                dismiss();
            } else {
                ApiRequests.sendTestMessage(mContext,"code不为空===" + params.toString(),null);
                AccountStore.showToast(mContext, msg);
                jumpToLoginSelect();
            }
        }
    } ;

    public RequestExecutor.ResultCallback<JSONObject> onLoginCallback = new RequestExecutor.ResultCallback<JSONObject>() {
        @Override
        public void callbackError(String error) {
            AccountStore.showToast(mContext, "登录失败， " + error);
        }

        @Override
        public void callbackSuccess(JSONObject params) {
            // Only code "0" counts as success; any other code shows the server's msg as a toast.
            String code = params.optString("code");
            String msg = params.optString("msg");
            if (code.equals("0")){
                LoginCallbacks.onLoginSuccess(mContext,""+mAccount,""+mPassword,2,params,"1");
            }else {
                AccountStore.showToast(mContext,msg);
            }
        }
    };
    /**
     * Cancelling here covers every way the dialog closes, including the dismiss after a successful
     * register.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (timer != null) timer.cancel();
    }

    @Override
    public void subOnCreate() {
        setContentView(ResourceUtil.getLayout(mContext, "my_quick_register_login"));
        init();
        // The timer is built after init because onTick writes to tvLoading and onFinish to close.
        // 5000 ms with a 1000 ms interval yields a tick about once a second before onFinish.
        timer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                count--;
                tvLoading.setText(count+"秒后自动登录...");
            }
            @Override
            public void onFinish() {
                count--;
                // Close is hidden once registration starts, so it can no longer be used to cancel.
                close.setVisibility(View.INVISIBLE);
                tvLoading.setText(" 登录中...");
                quickRegister();
            }
        };
        timer.start();
    }
}
