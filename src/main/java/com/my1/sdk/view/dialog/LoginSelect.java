/*
 * Entry dialog that offers quick registration, phone registration, login with an existing account,
 * and a back button to QuickLogin. While it is built, init sends a register report and shows back
 * only if the local user table has a row whose last-login flag is "1". Quick registration disables
 * its button and shows a loading dialog. It creates a password locally, reads a device number and
 * a token, and requests an account. onGetAccountCallBack restores the UI. On code "0" it reports
 * the registration, logs in with the returned username and the local password through
 * onLoginCallback, and opens SaveAccountDialog with those credentials. The other buttons replace
 * this dialog with PhoneRegister, Login or QuickLogin.
 */
package com.my1.sdk.view.dialog;

import sdk.net.api.ApiRequests;
import sdk.net.api.RequestExecutor;
import app.sdk.core.ApiUrls.RegisterEvents;
import app.userdb.UserDao;
import a.a.a.util.LoginCallbacks;
import a.a.a.util.SdkPrefs;
import app.sdk.core.util.res.ResourceUtil;
import app.sdk.core.util.store.AccountStore;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.my1.sdk.bean.UserBean;
import com.my1.sdk.view.BaseDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LoginSelect extends BaseDialog implements View.OnClickListener{

        public TextView close;
        public TextView back;
        public View	layoutTop;
        public Context mContext;

        public Button quickRegister;
        public ImageView phoneRegister;
        public Button existAccount;

        public ProgressBar mProgressBar;//进度条
        public RelativeLayout mRelative_layout;
        /**
         * A new loading dialog is created on each quick-register press. Both branches of
         * onGetAccountCallBack dismiss it, and that callback is only passed to the request made
         * right after it is shown.
         */
        public LoadingDialog mLoadingDialog;

        /**
         * 记录上次点击时间
         */
        public static long lastClickTime;
        public String mAccount;
        /**
         * mPassword is set before the register request, and mAccount is set from its reply. Both
         * are read later by the automatic login and by onLoginCallback.
         */
        public String mPassword;//存放快速注册返回的账号和密码

        public LoginSelect(Context context) {
            super(context);
            this.mContext = context;

        }

        @Override
        public void subOnCreate() {
            //在这里设置布局
            setContentView(ResourceUtil.getLayoutId(mContext, "my_login_select"));

            init();
        }


        private void init() {
            quickRegister = (Button) findViewById(ResourceUtil.getId(mContext, "quick_register"));//快速注册按钮
            phoneRegister = (ImageView) findViewById(ResourceUtil.getId(mContext, "phone_register"));//手机号注册按钮
            existAccount = (Button) findViewById(ResourceUtil.getId(mContext, "exist_account"));//已有账号按钮

            layoutTop = (LinearLayout) findViewById(ResourceUtil.getId(mContext, "layout_top"));
            back = (TextView) layoutTop.findViewById(ResourceUtil.getId(mContext, "back"));//返回
            mProgressBar = (ProgressBar) findViewById(ResourceUtil.getId(mContext, "prograss_bar"));
            mRelative_layout = (RelativeLayout) findViewById(ResourceUtil.getId(mContext, "relative_layout"));

            // This report is sent each time the dialog is built. Its reply only reaches the log.
            ApiRequests.reportRegister(mContext, new RequestExecutor.ResultCallback<JSONObject>() {
                @Override
                public void callbackSuccess(JSONObject jsonObject) {
                    Log.e("aaa", "aaa");
                }

                @Override
                public void callbackError(String errmsg) {
                    Log.e("aaa", "bbb" + errmsg);
                }
            });

            //如果从数据库查不到有数据，则说明用户此前未登录，没有登录的情况下不允许显示返回按钮
            UserBean user = new UserDao().findByColumn("_LAST_LOGIN_FLAG","1");
            // With no row flagged "1" there was no earlier login, so the back button, which leads
            // to QuickLogin, is hidden while keeping its space.
            if (user == null) back.setVisibility(View.INVISIBLE);
            else back.setVisibility(View.VISIBLE);

            close = (TextView) findViewById(ResourceUtil.getId(mContext, "close"));
            close.setVisibility(View.INVISIBLE);
            //设置关闭按钮的点击事件
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The close event is reported before the dialog is dismissed.
                    ApiRequests.reportEvent(mContext, RegisterEvents.CLOSE_REGIST_MENU_LOGIN_SELECT,null);
                    dismiss();
                }
            });

            quickRegister.setOnClickListener(this);
            phoneRegister.setOnClickListener(this);
            existAccount.setOnClickListener(this);
            back.setOnClickListener(this);

        }

        @SuppressLint("NewApi")
        @Override
        public void onClick(View v) {
            int id = v.getId();
            //--------------------快速注册按钮--------------------------------
            if (id == ResourceUtil.getId(mContext, "quick_register")) {
                mLoadingDialog = new LoadingDialog(mContext, "注册中...", ResourceUtil.getDrawableId(mContext, "ic_dialog_loading"));
                mLoadingDialog.show();
                mProgressBar.setVisibility(View.INVISIBLE);
                // The button stays disabled until either branch of onGetAccountCallBack re-enables
                // it.
                quickRegister.setEnabled(false);
                //获取当前系统时间
                final long currentTime = System.currentTimeMillis();

				// The password is made locally before any request. The same value is sent to the
				// server, reused for the automatic login and placed in the save-account map.
				mPassword = QuickRegisterLogin.randomPasswordDigits(8);

				SharedPreferences sp = mContext.getSharedPreferences("deviceno", Context.MODE_PRIVATE);
				// If "deviceno_flag" was never stored, the default empty string is sent as the
				// device number.
				String deviceno = sp.getString("deviceno_flag", "");
				Log.e("idfaaaa", deviceno + "==");
            //本地标识为空时，以当前时间生成并保存
            if (SdkPrefs.getInstance().getToken(mContext).isEmpty()){
                SdkPrefs.getInstance().saveToken(mContext, System.currentTimeMillis()+"");
            }
            String token = SdkPrefs.getInstance().getToken(mContext);

				// This request has a null callback, so its reply is not handled here. Only
				// autoRegister's reply drives the UI, through onGetAccountCallBack.
				ApiRequests.quickRegister(mContext, null);
				ApiRequests.autoRegister(mContext, mPassword, deviceno, token, onGetAccountCallBack);
                //记录本次点击时间
                lastClickTime = currentTime;
            }
            //------------------手机号注册按钮-----------------------------------
            else if (id == ResourceUtil.getId(mContext, "phone_register")) {
                ApiRequests.reportEvent(mContext,RegisterEvents.PHONE_REGIST_STEP1,null);

                PhoneRegister p = new PhoneRegister(mContext);
                // With remindMode false, PhoneRegister keeps its back button, which returns to
                // LoginSelect rather than QuickLogin.
                p.setRemindMode(false);
                p.show();

                dismiss();
            }
            //------------------已有账号按钮------------------------------------
            else if (id == ResourceUtil.getId(mContext,"exist_account")){
                new Login(mContext).show();
                dismiss();
            }
            //-----------------------返回按钮---------------------------------------
            else if (id == ResourceUtil.getId(mContext,"back")){
                new QuickLogin(mContext).show();
                dismiss();
            }
        }


        //快速注册回调
        public RequestExecutor.ResultCallback<JSONObject> onGetAccountCallBack = new RequestExecutor.ResultCallback<JSONObject>() {

            @Override
            public void callbackSuccess(JSONObject jsonObject) {

                // The UI is restored before the reply is inspected, so a null or failed reply
                // still leaves the button usable.
                mLoadingDialog.dismiss();
                mProgressBar.setVisibility(View.INVISIBLE);
                quickRegister.setEnabled(true);

                // A null reply is only reported through sendTestMessage. The user sees no toast,
                // and the dialog stays open.
                if (jsonObject == null){
                    ApiRequests.sendTestMessage(mContext,"快速注册时返回信息为空",null);
                }else {
                    //获取相关参数
                    String codes = jsonObject.optString("code");//返回0代表成功
                    String msg = jsonObject.optString("msg");
                    // optString returns an empty string when "username" is missing, so mAccount is
                    // never null here.
                    mAccount = jsonObject.optString("username").trim();
                    // 快速注册成功
                    if (codes.equals("0")) {
                        //快速账号注册成功回调，注册类型为2
                        LoginCallbacks.onRegisterSuccess(mContext, 2, mAccount);

                        //存放快速注册返回的账号和密码
                        Map<String,String> hashMap = new HashMap<String,String>();
                        hashMap.put("mUserName",mAccount);
                        hashMap.put("mPassword",mPassword);
                        //实现自动登录游戏
                        ApiRequests.login(mContext,mAccount+"",mPassword+"","",onLoginCallback);
                        //弹出保存密码提示框
                        new SaveAccountView(mContext, hashMap);
                        // SaveAccountDialog receives this LoginSelect and the map with the keys
                        // "mUserName" and "mPassword".
                        new SaveAccountDialog(mContext, LoginSelect.this, hashMap).show();
                        dismiss();
                    }else {
                        // On a non-zero code the full reply is reported, msg is shown, and the
                        // dialog stays open so the user can try again.
                        ApiRequests.sendTestMessage(mContext,"code不为空===" + jsonObject.toString() ,null);
                        AccountStore.showMessage(mContext,msg);
                    }

                }
            }

            @Override
            public void callbackError(String errmsg) {
                mLoadingDialog.dismiss();
                mProgressBar.setVisibility(View.INVISIBLE);
                quickRegister.setEnabled(true);

                ApiRequests.sendTestMessage(mContext,errmsg,null);

                AccountStore.showMessage(mContext,"失败， " + errmsg);
            }
        };

        //登录回调
        public RequestExecutor.ResultCallback<JSONObject> onLoginCallback = new RequestExecutor.ResultCallback<JSONObject>() {
            @Override
            public void callbackSuccess(JSONObject jsonObject) {

                //获取相关参数
                String codes = jsonObject.optString("code");//返回0代表成功
                String msg = jsonObject.optString("msg");
                //当登录成功后
                if (codes.equals("0")) {
                    // Account flag 2 matches the registration type used above. The last argument
                    // is "1", where Login passes "0".
                    LoginCallbacks.onLoginSuccess(mContext, mAccount + "", mPassword + "", 2, jsonObject, "1");
                } else {
                    AccountStore.showMessage(mContext,msg);
                }
            }

            @Override
            public void callbackError(String errmsg) {
                // A failed automatic login only shows a toast, because this dialog is already
                // dismissed by then.
                AccountStore.showMessage(mContext,"登录失败， " + errmsg);
            }
        };

}
