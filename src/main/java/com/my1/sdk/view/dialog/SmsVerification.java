/*
 * Dialog that collects an SMS code sent to a phone number and, once the server accepts the code,
 * moves on to password reset. Tapping the get-code button starts its countdown and requests the
 * code, with callBack reporting the result as a message. When the code entry view reports a
 * complete input, inputComplete stores the code and sends it for checking. On a "0" result,
 * checkCodeCallBack opens ResetPasswrod with the phone number and that stored code and dismisses
 * this dialog. The back control returns to FindPassword.
 */
package com.my1.sdk.view.dialog;

import sdk.net.api.ApiRequests;
import sdk.net.api.RequestExecutor;
import app.sdk.core.util.res.ResourceUtil;
import app.sdk.core.util.store.AccountStore;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.my1.sdk.view.BaseDialog;
import com.my1.sdk.view.SecurityCodeView;
import com.my1.sdk.view.customwidget.CustomTimerButton;

import org.json.JSONObject;

public class SmsVerification extends BaseDialog implements View.OnClickListener, SecurityCodeView.InputCompleteListener {

    public Context mContext;
    public View layout_top;
    public TextView account, back, close;
    public CustomTimerButton getSmsCode;
    public SecurityCodeView security_code;
    public String mPhoneNum; // 手机号
    public String mTag;
    public String mSmsCode;

    /**
     * Leaves mPhoneNum null, so the account label shows nothing and both requests are sent with a
     * null phone number.
     */
    public SmsVerification(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * The phone is shown in the account label and sent with both the send-code and the check-code
     * requests.
     */
    public SmsVerification(Context context, String phone, String tag) {
        super(context);
        mContext = context;
        mPhoneNum = phone;
        mTag = tag;
    }

    @Override
    public void subOnCreate() {
        setContentView(ResourceUtil.getLayoutId(mContext, "my_sms_verification"));
        init();
    }

    private void init() {
        account = findViewById(ResourceUtil.getId(mContext, "account"));
        account.setText(mPhoneNum);
        getSmsCode = findViewById(ResourceUtil.getId(mContext, "get_sms_code"));
        layout_top = (LinearLayout) findViewById(ResourceUtil.getId(mContext, "layout_top"));
        back = layout_top.findViewById(ResourceUtil.getId(mContext, "back"));
        close = layout_top.findViewById(ResourceUtil.getId(mContext, "close"));
        // INVISIBLE rather than GONE, so the close control keeps its space in the top bar.
        close.setVisibility(View.INVISIBLE);

        security_code = findViewById(ResourceUtil.getId(mContext, "security_code"));
        security_code.setInputCompleteListener(this);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the previous step of the flow before dismissing this dialog.
                new FindPassword(mContext).show();
                dismiss();
            }
        });

        getSmsCode.setOnClickListener(this);

    }

    /**
     * Handles the send-code response: a "code" of "0" means the SMS went out, and any other value
     * shows the server's "msg". optString never returns null, so code.equals cannot throw.
     */
    public RequestExecutor.ResultCallback<JSONObject> callBack = new RequestExecutor
            .ResultCallback<JSONObject>() {

        @Override
        public void callbackSuccess(JSONObject object) {
            String code = object.optString("code");
            String msg = object.optString("msg");
            if(code.equals("0"))
            {
                AccountStore.showMessage(mContext, "验证码发送成功，请注意查收！");
            }
            else
                AccountStore.showMessage(mContext, msg);
        }

        @Override
        public void callbackError(String error) {
            AccountStore.showMessage(mContext, "失败，原因：" + error);
        }
    };

    // 验证码输入完成的回调
    @Override
    public void inputComplete(String code) {
        // Kept so checkCodeCallBack can pass the same code on to ResetPasswrod.
        mSmsCode = code;
        ApiRequests.checkMessage(mContext, mPhoneNum, code, checkCodeCallBack);

    }

    public RequestExecutor.ResultCallback<JSONObject> checkCodeCallBack = new RequestExecutor
            .ResultCallback<JSONObject>() {

        @Override
        public void callbackError(String error) {
            AccountStore.showMessage(mContext, "失败，原因：" + error);
        }

        @Override
        public void callbackSuccess(JSONObject object) {
            String code = object.optString("code");
            String msg = object.optString("msg");
            if (code.equals("0")) {
                // The flow advances only on a "0" result; otherwise the dialog stays open and
                // shows the server message.
                new ResetPasswrod(mContext, mPhoneNum, mSmsCode).show();
                dismiss();
            } else
                AccountStore.showMessage(mContext, msg);
        }
    };

    // 输入清空的回调
    @Override
    public void deleteContent(boolean isDelete) {
    }

    @Override
    public void onClick(View v) {
        // View ids are looked up by name at run time through ResourceUtil, so the comparison uses
        // that lookup.
        if (v.getId() == ResourceUtil.getId(mContext, "get_sms_code")) {
            // The countdown starts before the request is sent and whether or not it succeeds.
            getSmsCode.startTimer();
            ApiRequests.sendVerifyCode(mContext, mPhoneNum, callBack);
        }
    }
}
