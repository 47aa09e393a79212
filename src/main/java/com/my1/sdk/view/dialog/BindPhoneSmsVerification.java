/*
 * Second step of phone binding: it shows the number chosen in BindPhone, sends that number an SMS
 * code on request, and submits the bind as soon as the SecurityCodeView reports a complete code.
 * Results arrive through two callback fields. A successful bind stores the phone number with the
 * carried password in the local user database and closes the dialog. The back button rebuilds
 * BindPhone with the same password.
 */
package com.my1.sdk.view.dialog;

import sdk.net.api.ApiRequests;
import sdk.net.api.RequestExecutor;
import app.sdk.core.util.res.ResourceUtil;
import app.sdk.core.util.store.AccountStore;
import app.userdb.UserDao;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.my1.sdk.bean.UserBean;
import com.my1.sdk.view.BaseDialog;
import com.my1.sdk.view.SecurityCodeView;
import com.my1.sdk.view.customwidget.CustomTimerButton;

import org.json.JSONObject;

public class BindPhoneSmsVerification extends BaseDialog implements View.OnClickListener, SecurityCodeView.InputCompleteListener{
    public Context mContext;
    public String mPhoneNum;
    public TextView account;
    public CustomTimerButton getSmsCode;
    public String mSmsCode;
    public String mPassword;
    public TextView back;
    public TextView close;
    public TextView tvAgreement;
    public SecurityCodeView security_code;
    public View layout_top;

    public BindPhoneSmsVerification(Context context) {
        super(context);
        this.mContext = context;
    }
	/**
	 * The phone number and password come from BindPhone; the one-argument constructor leaves both
	 * null.
	 */
	public BindPhoneSmsVerification(Context context,String phoneNum, String password, String mPage){
		super(context);
		this.mContext = context;
		this.mPhoneNum = phoneNum;
		this.mPassword = password;
	}

    @Override
    public void subOnCreate() {
        setContentView(ResourceUtil.getLayoutId(mContext, "my_phone_sms_verification"));
        init();
    }

    private void init() {
        account = (TextView) findViewById(ResourceUtil.getId(mContext,"account"));
        account.setText(mPhoneNum);
        getSmsCode = (CustomTimerButton) findViewById(ResourceUtil.getId(mContext, "get_sms_code"));
        layout_top = (LinearLayout) findViewById(ResourceUtil.getId(mContext,"layout_top"));
        back = (TextView) layout_top.findViewById(ResourceUtil.getId(mContext, "back"));
        close = (TextView) layout_top.findViewById(ResourceUtil.getId(mContext, "close"));
        close.setVisibility(View.INVISIBLE);
        tvAgreement = (TextView) findViewById(ResourceUtil.getId(mContext, "tv_agreement"));
        security_code = (SecurityCodeView) findViewById(ResourceUtil.getId(mContext, "security_code"));
        security_code.setInputCompleteListener(this);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new BindPhone(mContext,mPassword).show();
                dismiss();
            }
        });
        tvAgreement.setOnClickListener(this);
        getSmsCode.setOnClickListener(this);
	}

    @Override
    public void onClick(View v) {
        // The countdown starts before the request is sent, so it runs whether or not the send
        // later succeeds; replies arrive in smsCodecallBack.
        if (v.getId() ==  ResourceUtil.getId(mContext, "get_sms_code")) {
            getSmsCode.startTimer();
            ApiRequests.sendVerifyCode(mContext,mPhoneNum,smsCodecallBack);
        }else if (v.getId() == ResourceUtil.getId(mContext, "tv_agreement")) {
            // The agreement dialog opens on top of this one, which stays open underneath.
            AgreementDialog agreementDialog = new AgreementDialog(mContext, true);
            agreementDialog.show();
        }
    }

    @Override
    public void deleteContent(boolean isDelete) {

    }

    /**
     * SecurityCodeView calls this once it reports the input complete, and the bind request goes
     * out at once; there is no separate confirm button.
     */
    @Override
    public void inputComplete(String code) {
        mSmsCode = code;
        ApiRequests.bindPhone(mContext, mPhoneNum, mSmsCode, bindPhoneCallBack);

    }
    public RequestExecutor.ResultCallback<JSONObject> smsCodecallBack = new RequestExecutor.ResultCallback<JSONObject>() {
        @Override
        public void callbackSuccess(JSONObject result) {
            // optString returns an empty string for a missing key, so a reply without code falls
            // to the last branch and toasts msg, which may itself be empty.
            String code = result.optString("code");
            String msg = result.optString("msg");
            // Code "0" confirms the send, "20" is passed over without a toast, and any other code
            // shows the server's msg.
            if(code.equals("0")){
                AccountStore.showToast(mContext, "验证码发送成功，请注意查收！");
            }else if("20".equals(code)){
                // 20 不提示
            }else{
                AccountStore.showToast(mContext, msg);
            }

        }

        @Override
        public void callbackError(String message) {
            AccountStore.showToast(mContext, "失败，原因：" + message);
        }
    };
    public RequestExecutor.ResultCallback<JSONObject> bindPhoneCallBack = new RequestExecutor.ResultCallback<JSONObject>() {
        @Override
        public void callbackSuccess(JSONObject result) {
            String code = result.optString("code");
            String msg = result.optString("msg");
            // On "0", the saved UserBean pairs mPhoneNum with the password carried from BindPhone;
            // then the server's msg is toasted and the dialog closes. Any other code only shows
            // msg and keeps the dialog open for another try.
            if(code.equals("0")){
                String username = result.optString("username");
                String cell = result.optString("cell");
                UserBean userBean = new UserBean(mPhoneNum,mPassword , 1);
                new UserDao().saveUser(userBean);
                AccountStore.showToast(mContext, msg);
                dismiss();
            }else{
                AccountStore.showToast(mContext, msg);
            }
        }

        @Override
        public void callbackError(String message) {
            AccountStore.showToast(mContext, "失败，原因：" + message);

        }
    };
}
