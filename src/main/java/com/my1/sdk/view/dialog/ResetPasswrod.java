/*
 * Sets a new password for a phone number already verified by SMS. The two-argument-plus-context
 * constructor stores the phone and SMS code, and init shows the phone, wires the password field's
 * masking and strength indicator, and routes back to FindPassword. Confirm sends the trimmed
 * password with the stored phone and code. A success response opens Login and closes this dialog.
 */
package com.my1.sdk.view.dialog;

import sdk.net.api.ApiRequests;
import sdk.net.api.RequestExecutor;
import app.sdk.core.util.res.ResourceUtil;
import app.sdk.core.util.store.AccountStore;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.my1.sdk.view.BaseDialog;
import com.my1.sdk.view.customwidget.CustomEditText;
import com.my1.sdk.view.customwidget.PasswordStrongWidget;

import org.json.JSONObject;

public class ResetPasswrod extends BaseDialog implements View.OnClickListener {
    public Context mContext;
    public View layoutTop;
    public TextView back;
    public TextView close;
    public TextView tvPhoneNum;
    public CustomEditText etPwd;
    public Button confirm;
    public EditText editText;
    /**
     * Set only by the three-argument constructor; with the one-argument constructor it and
     * mSmsCode stay null.
     */
    public String mPhoneNum;
    public CheckBox et_eye;

    public PasswordStrongWidget pwdStrong;
    public String mSmsCode;

    public ResetPasswrod(Context context) {
        super(context);
        this.mContext = context;
    }

    private void init() {
        tvPhoneNum = (TextView) findViewById(ResourceUtil.getId(mContext, "phone_number"));
        tvPhoneNum.setText(mPhoneNum);
        layoutTop = (LinearLayout) findViewById(ResourceUtil.getId(mContext, "layout_top"));
        back = (TextView) layoutTop.findViewById(ResourceUtil.getId(mContext, "back"));
        close = (TextView) findViewById(ResourceUtil.getId(mContext, "close"));
        close.setVisibility(View.INVISIBLE);

        // The new-password field reuses the "et_account" widget id from the layout, with its
        // delete button and icon hidden.
        etPwd = (CustomEditText) findViewById(ResourceUtil.getId(mContext, "et_account"));
        etPwd.setHint("请输入你的新密码");
        etPwd.hideDelete();
        etPwd.hideIcon();
        etPwd.showEyeCheckBox();
        pwdStrong = (PasswordStrongWidget) findViewById(ResourceUtil.getId(mContext, "pwd_strong"));
        confirm = (Button) findViewById(ResourceUtil.getId(mContext, "confirm"));

        // The inner EditText is fetched so a TextWatcher can be attached directly to the text
        // being typed.
        editText = (EditText) etPwd.findViewById(ResourceUtil.getId(mContext, "et_content"));
        et_eye = (CheckBox) etPwd.findViewById(ResourceUtil.getId(mContext, "et_eye"));
        etPwd.setContentToPwd(et_eye.isChecked());
        et_eye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etPwd.setContentToPwd(et_eye.isChecked());
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The strength bar updates only from 6 characters on, using the untrimmed length
                // but passing trimmed text. E.g. "abc12" leaves it unchanged, while "abc123"
                // updates it.
                if (etPwd.getContent().length() >= 6) {
                    pwdStrong.setWidgetColor(etPwd.getContent().trim());
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new FindPassword(mContext).show();
                dismiss();
            }
        });

        confirm.setOnClickListener(this);

    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ResourceUtil.getId(mContext, "confirm")) {
            // Whitespace-only input trims to empty and is rejected before any request is made.
            String pwd = etPwd.getContent().trim();
            if (pwd.isEmpty()) {
                AccountStore.showToast(mContext, "密码不能为空!");
                return;
            }
            // The phone number fills two parameters of resetPassword, followed by the new password
            // and the SMS code from the constructor.
            ApiRequests.resetPassword(mContext, mPhoneNum, mPhoneNum, pwd, mSmsCode, confirmCallBack);
        }
    }

    public RequestExecutor.ResultCallback<JSONObject> confirmCallBack  = new RequestExecutor.ResultCallback<JSONObject>() {
        @Override
        public void callbackError(String error) {
            AccountStore.showToast(mContext, "密码修改失败，原因: " + error);
        }

        @Override
        public void callbackSuccess(JSONObject params) {
            String code = params.optString("code");
            String msg = params.optString("msg");
            System.out.println("params = " + params.toString());
            // Comparing as "0".equals(code) makes the check hold even if code were null; any other
            // code shows the server msg.
            if ("0".equals(code)) {
                AccountStore.showToast(mContext, "恭喜你，密码重置成功！");
                new Login(mContext).show();
                dismiss();
            } else {
                AccountStore.showToast(mContext, msg);
            }
        }
    };

    @Override
    public void subOnCreate() {
        setContentView(ResourceUtil.getLayout(mContext, "my_reset_password"));
        init();
    }

    public ResetPasswrod(Context mContext, String phone, String smscode) {
        super(mContext);
        this.mContext = mContext;
        this.mPhoneNum = phone;
        this.mSmsCode = smscode;
    }
}
