/*
 * Takes a user-chosen account and password and registers them, then logs in with the same
 * credentials. The register button is disabled while a request is in flight. Each failure path of
 * the register and login callbacks enables it again, as does a login response. The back control
 * returns to the Login dialog, and the agreement text opens AgreementDialog.
 */
package com.my1.sdk.view.dialog;

import a.a.a.util.LoginCallbacks;
import sdk.net.api.ApiRequests;
import sdk.net.api.RequestExecutor;
import app.sdk.core.util.res.ResourceUtil;
import app.sdk.core.util.store.AccountStore;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.my1.sdk.view.BaseDialog;
import com.my1.sdk.view.customwidget.CustomEditText;
import com.my1.sdk.view.customwidget.CustomImageButton;

import org.json.JSONObject;

public class Register extends BaseDialog implements View.OnClickListener {
    public Context mContext;
    public View layoutTop;
    public TextView back;
    public TextView close;
    public CustomEditText etAccount;
    public CustomEditText etPwd;
    public CustomImageButton registerLogin;
    public TextView agreement;
    public ImageView deleteAccount;
    public ImageView deletePwd;
    public CheckBox cbPassword;
    /**
     * Trimmed input captured at submit time. The login callback reuses it, so it must not change
     * between the register and login requests.
     */
    public String mAccount;
    public String mPwd;

    public Register(Context context) {
        super(context);
        mContext = context;
    }

    private void init() {
        layoutTop = (LinearLayout) findViewById(ResourceUtil.getId(mContext, "layout_top"));
        // Back is looked up inside layout_top, while close is searched from the dialog root and
        // hidden.
        back = (TextView) layoutTop.findViewById(ResourceUtil.getId(mContext, "back"));
        close = (TextView) findViewById(ResourceUtil.getId(mContext, "close"));
        close.setVisibility(View.INVISIBLE);
        etAccount = (CustomEditText) findViewById(ResourceUtil.getId(mContext, "et_account"));
        etPwd = (CustomEditText) findViewById(ResourceUtil.getId(mContext, "et_pwd"));

        // Both fields contain a child with the same "delete_text" id. Searching from each
        // CustomEditText gives each field its own clear button.
        deleteAccount = (ImageView) etAccount.findViewById(ResourceUtil.getId(mContext, "delete_text"));
        deletePwd = (ImageView) etPwd.findViewById(ResourceUtil.getId(mContext, "delete_text"));


        etAccount.setIconText("账号:");
        etAccount.setHint("请输入用户名");
        etPwd.setHint("请输入密码");
        etPwd.setIconText("密码:");
        etPwd.showEyeCheckBox();
        registerLogin = (CustomImageButton) findViewById(ResourceUtil.getId(mContext, "register_login"));

        agreement = (TextView) findViewById(ResourceUtil.getId(mContext, "tv_agreement"));
        // Html.fromHtml renders the "用户协议" part in red within the plain agreement sentence.
        agreement.setText(Html.fromHtml("我已阅读并同意游戏"+"<font color=\"#ff0000\">"+"用户协议"+"</font>"));

        cbPassword = (CheckBox) etPwd.findViewById(ResourceUtil.getId(mContext, "et_eye"));

        // The field's masking is first set from the eye box's initial checked state, then
        // re-applied on each click, so mask and box stay in step.
        etPwd.setContentToPwd(cbPassword.isChecked());

        cbPassword.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                etPwd.setContentToPwd(cbPassword.isChecked());
            }
        });

        registerLogin.setClickListener(new CustomImageButton.CustomImageListener() {
            @SuppressLint("NewApi")
            @Override
            public void setListener(View btn) {
                // Disabling first prevents a second tap from sending a duplicate register request.
                registerLogin.setEnabled(false);
                mAccount = etAccount.getContent().trim();
                mPwd = etPwd.getContent().trim();
                // Input that is only whitespace trims to empty and is rejected here, e.g. "  "
                // gives ""; the button is enabled again because no request was sent.
                if (mAccount.isEmpty() || mPwd.isEmpty()){
                    AccountStore.showToast(mContext,"账号或者密码不能为空！");
                    registerLogin.setEnabled(true);
                    return;
                }
                ApiRequests.register(mContext,mAccount,mPwd,onRegisterCallback);
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new Login(mContext).show();
                dismiss();
            }
        });

        deleteAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                etAccount.setContent("");
            }
        });

        deletePwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                etPwd.setContent("");
            }
        });

        agreement.setOnClickListener(this);
        registerLogin.setOnClickListener(this);
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Only the agreement id is handled. Clicks from other views registered on this listener
        // fall through without action.
        if (id == ResourceUtil.getId(mContext, "tv_agreement")) {
            AgreementDialog agreementDialog = new AgreementDialog(mContext, true);
            agreementDialog.show();
        }

    }

    @Override
    public void subOnCreate() {
        setContentView(ResourceUtil.getLayout(mContext, "my_register"));
        init();
    }

    public RequestExecutor.ResultCallback<JSONObject> onRegisterCallback = new RequestExecutor.ResultCallback<JSONObject>() {
        @Override
        public void callbackError(String error) {
            AccountStore.showToast(mContext, "注册失败： 原因：" + error);
            registerLogin.setEnabled(true);
        }

        @Override
        public void callbackSuccess(JSONObject params) {
            String code = params.optString("code");
            String msg = params.optString("msg");
            // On code "0" registration reports type 0, then a login is chained with the same
            // credentials. The button stays disabled until the login callback responds.
            if (code.equals("0")) {
                LoginCallbacks.onRegisterSuccess(mContext, 0, mAccount);
                ApiRequests.login(mContext,mAccount,mPwd,"",onLoginCallback);
            } else {
                AccountStore.showToast(mContext, msg);
                registerLogin.setEnabled(true);
            }
        }
    };

    public RequestExecutor.ResultCallback<JSONObject> onLoginCallback = new RequestExecutor.ResultCallback<JSONObject>() {
        @Override
        public void callbackError(String error) {
            registerLogin.setEnabled(true);
            AccountStore.showToast(mContext, "登录失败，原因：" + error);
        }

        @Override
        public void callbackSuccess(JSONObject params) {
            // Re-enabled before checking the code, so a rejected login lets the user retry.
            registerLogin.setEnabled(true);
            String code = params.optString("code");
            String msg = params.optString("msg");
            if (code.equals("0")) {
                // Type 3 is passed for a login that follows a manual registration; the dialog
                // closes only on success.
                LoginCallbacks.onLoginSuccess(mContext, mAccount, mPwd, 3, params,"1");
                dismiss();
            } else {
                AccountStore.showToast(mContext, msg);
            }
        }
    };
}
