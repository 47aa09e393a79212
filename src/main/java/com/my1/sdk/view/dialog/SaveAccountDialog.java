/*
 * Confirms a successful account login by showing the username, then closes itself and the dialog
 * that opened it. The owner dialog and a map with "mUserName" and "mPassword" entries come in
 * through the constructor. Both the confirm button and a successful response to onLoginCallback
 * dismiss this dialog and then the owner.
 */
package com.my1.sdk.view.dialog;

import a.a.a.util.LoginCallbacks;
import sdk.net.api.RequestExecutor;
import app.sdk.core.util.res.ResourceUtil;
import app.sdk.core.util.store.AccountStore;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.my1.sdk.view.BaseDialog;

import java.util.Map;

import org.json.JSONObject;

public class SaveAccountDialog extends BaseDialog implements View.OnClickListener{
    public Context mContext;

    /**
     * Raw Map read by key; a missing entry reaches String.valueOf as null and becomes the text
     * "null".
     */
    public Map map;

    public TextView account;

    public Button btn_confirm;

    public BaseDialog mLoginDialog;

    public RequestExecutor.ResultCallback<JSONObject> onLoginCallback = new RequestExecutor.ResultCallback<JSONObject>() {
        @Override
        public void callbackError(String error) {
            AccountStore.showToast(mContext, "登录失败， " + error);
        }

        @Override
        public void callbackSuccess(JSONObject params) {
            String code = params.optString("code");
            String msg = params.optString("msg");
            if (code.equals("0")) {
                LoginCallbacks.onLoginSuccess(mContext, String.valueOf(map.get("mUserName")),
                        String.valueOf(map.get("mPassword")), 2, params, "1");
                dismiss();
                // The owner is dismissed after this dialog, closing the whole login flow together.
                mLoginDialog.dismiss();
            } else {
                AccountStore.showToast(mContext, msg);
            }
        }
    };

    public SaveAccountDialog(Context context, BaseDialog loginDialog, Map<String,String> map) {
        super(context,200,100);
        mContext = context;
        mLoginDialog = loginDialog;
        this.map = map;
    }


    public void init() {

        btn_confirm = (Button) findViewById(ResourceUtil.getId(mContext,"btn_confirm"));

        account = (TextView) findViewById(ResourceUtil.getId(mContext,"account"));
        // Shows the username followed by "登录成功", e.g. "u123登录成功".
        account.setText(map.get("mUserName") + "登录成功");

        btn_confirm.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        int id= v.getId();
        if (id == ResourceUtil.getId(mContext,"btn_confirm")) {
            dismiss();
            mLoginDialog.dismiss();
        }
    }

    /**
     * Calls onConfirmResult once, straight away, when given a non-null listener. The listener is
     * not stored, and a null argument does nothing.
     */
    public void setConfirmListener(ConfirmListener listener) {
        if (listener != null) {
            listener.onConfirmResult();
        }
    }

    @Override
    public void subOnCreate() {
        setContentView(ResourceUtil.getLayout(mContext,"my_dialog_save_account"));
        init();
    }

    public interface ConfirmListener {
        void onConfirmResult();
    }
}
