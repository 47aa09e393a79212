/*
 * Starts password recovery: the user enters an account, the server checks it, and the reply
 * decides the next dialog. A "0" reply moves on to SmsVerification, a "-2" reply opens
 * CustomerService with the same account, and any other reply stays here and shows the server's
 * message. Back returns to the Login dialog.
 */
package com.my1.sdk.view.dialog;

import sdk.net.api.ApiRequests;
import sdk.net.api.RequestExecutor;
import app.sdk.core.util.res.ResourceUtil;
import app.sdk.core.util.store.AccountStore;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.my1.sdk.view.BaseDialog;
import com.my1.sdk.view.customwidget.CustomEditText;
import com.my1.sdk.view.customwidget.CustomImageButton;

import org.json.JSONObject;

public class FindPassword extends BaseDialog implements View.OnClickListener{
	/**
	 * Passed to SmsVerification as its page argument.
	 */
	public static String TAG = FindPassword.class.getSimpleName();
    public Context mContext;
    public CustomEditText etAccount;
    public String mAccount;
    public CustomImageButton nextStep;
    public TextView close;
    public TextView back;
    public View layout_top;

    public FindPassword(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public void subOnCreate() {
        setContentView(ResourceUtil.getLayoutId(mContext, "my_find_pwd"));
        init();
    }

    private void init() {
        etAccount = (CustomEditText) findViewById(ResourceUtil.getId(mContext, "et_account"));
        etAccount.setHint("请输入手机号码");
        etAccount.hideDelete();
        etAccount.hideIcon();
        layout_top = (LinearLayout) findViewById(ResourceUtil.getId(mContext, "layout_top"));
        back = (TextView) layout_top.findViewById(ResourceUtil.getId(mContext, "back"));
        close = (TextView) layout_top.findViewById(ResourceUtil.getId(mContext, "close"));
        close.setVisibility(View.INVISIBLE);
        nextStep = (CustomImageButton) findViewById(ResourceUtil.getId(mContext, "next_step"));
        nextStep.setClickListener(new CustomImageButton.CustomImageListener() {
            @SuppressLint("NewApi")
            @Override
            public void setListener(View view) {
                // Only empty input is rejected locally, after trimming; the format is left to the
                // server check, whose reply goes to onCheckCallback.
                mAccount = etAccount.getContent().trim();
                if (mAccount.isEmpty()) {
                    AccountStore.showToast(mContext, "账号不能为空!");
                    return;
                }
				ApiRequests.checkUsername(mContext, mAccount, onCheckCallback);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Login(mContext).show();
                dismiss();
            }
        });
        nextStep.setOnClickListener(this);
    }

    @Override
    @SuppressLint("NewApi")
    public void onClick(View v) {
        v.getId();
    }

    public RequestExecutor.ResultCallback<JSONObject> onCheckCallback = new RequestExecutor.ResultCallback<JSONObject>() {
		@Override
		public void callbackSuccess(JSONObject json) {
			// optString yields an empty string for absent keys, so a reply without code reaches
			// the last branch and toasts msg.
			String code = json.optString("code");
			String msg = json.optString("msg");
			
			if(code.equals("0")){
				// mAccount is set before each request, so the next dialog receives the value that
				// was last submitted for checking.
				new SmsVerification(mContext, mAccount, TAG).show();
				dismiss();
			}else if(code.equals("-2")){
				// CustomerService receives the account for its greeting and offers a phone call in
				// place of SMS recovery.
				new CustomerService(mContext,mAccount).show();
				dismiss();
			}else{
				AccountStore.showToast(mContext, msg);
			}
		}
		
		@Override
		public void callbackError(String errormsg) {
			// Request failures only show a toast; the dialog stays open so the user can press next
			// again.
			AccountStore.showToast(mContext, "登录失败， " + errormsg);
		}
	};
}
