/*
 * Collects a mobile number to bind to the account and hands it to the SMS verification step. The
 * password given to the constructor is not used here; it is only carried forward so
 * BindPhoneSmsVerification can save it with the bound number. The next and skip buttons both route
 * through onCustomImageClick, which tells them apart by resource id; skip just closes the dialog.
 */
package com.my1.sdk.view.dialog;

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

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BindPhone extends BaseDialog implements View.OnClickListener{
    public Context mContext;
    public CustomEditText etAccount;
    public String mAccount;
    public String mPassword;
    public CustomImageButton nextStep;
    public CustomImageButton pass;
    public static String TAG = BindPhone.class.getSimpleName();
    public View layout_top;
    public TextView back;
    public TextView close;


    /**
     * The password is kept only to pass on: the SMS dialog saves it with the number and hands it
     * back when its back button reopens this dialog.
     */
    public BindPhone(Context context, String password) {
        super(context);
        this.mContext = context;
        this.mPassword = password;
    }

    @Override
    public void subOnCreate() {

        setContentView(ResourceUtil.getLayoutId(mContext, "my_bindphone"));
        init();
    }

    private void init() {
        etAccount = (CustomEditText) findViewById(ResourceUtil.getId(mContext, "et_account"));
        etAccount.setHint("请输入手机号码");
        etAccount.hideDelete();
        etAccount.setIconText("+86：");
        layout_top = (LinearLayout) findViewById(ResourceUtil.getId(mContext, "layout_top"));
        back = (TextView) layout_top.findViewById(ResourceUtil.getId(mContext, "back"));
        back.setVisibility(View.INVISIBLE);
        close = (TextView) layout_top.findViewById(ResourceUtil.getId(mContext, "close"));
        close.setVisibility(View.INVISIBLE);
        nextStep = (CustomImageButton) findViewById(ResourceUtil.getId(mContext, "next_step"));
        pass = (CustomImageButton) findViewById(ResourceUtil.getId(mContext, "next_time"));
        nextStep.setClickListener(new CustomImageButton.CustomImageListener() {
            @Override
            @SuppressLint("NewApi")
            public void setListener(View view) {
                onCustomImageClick(view);
            }
        });
        pass.setClickListener(new CustomImageButton.CustomImageListener() {
            @Override
            public void setListener(View view) {
                onCustomImageClick(view);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                new QuickLogin(getContext()).show();
                dismiss();
            }
        });
        nextStep.setOnClickListener(this);
    }

    /**
     * 自定义imageButton的回调
     */
    private void onCustomImageClick(View v){
        // Ids are resolved by name at run time, so comparing against ResourceUtil.getId is how the
        // two buttons sharing this handler are told apart.
        if(v.getId() == ResourceUtil.getId(mContext, "next_step")){
            // Only surrounding whitespace is trimmed; inner spaces remain and fail the digit check
            // below.
            mAccount = etAccount.getContent().trim();
            if (mAccount.isEmpty()) {
                AccountStore.showToast(mContext, "手机号不能为空!");
                return;
            }
            //正则匹配，限制数字
            Pattern pattern = Pattern.compile("[0-9]*");
            Matcher isNum = pattern.matcher(mAccount);
            // A valid entry is exactly 11 characters, all digits. For example, 13800000000 passes,
            // while 1380000000 (10 digits) or 1380000000a is rejected with a toast and the dialog
            // stays open.
            if(mAccount.length() != 11 || !isNum.matches()){
                AccountStore.showToast(mContext, "请输入有效的手机号码！");
                return;
            }
            // TAG is passed as the page argument, and this dialog closes only after the next one
            // has been shown.
            new BindPhoneSmsVerification(mContext, mAccount,mPassword, TAG).show();
            dismiss();
        }else if(v.getId() == ResourceUtil.getId(mContext, "next_time")){
            dismiss();
        }
    }

    @Override
    @SuppressLint("NewApi")
    public void onClick(View v) {
        v.getId();
    }
}
