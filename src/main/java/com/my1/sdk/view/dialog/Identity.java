/*
 * Shows a dialog where a user enters a real name and an ID number, then sends both to the server
 * for verification together with the user name given to the constructor. subOnCreate sets the
 * xy_identity layout and then init binds the two input fields and the close and submit buttons. A
 * submit passes the trimmed inputs to ApiRequests.certify. onVerifyCallback turns the JSON reply
 * into a toast and dismisses the dialog only when the reply code is "1".
 */
package com.my1.sdk.view.dialog;

import sdk.net.api.ApiRequests;
import sdk.net.api.RequestExecutor;
import app.sdk.core.util.log.LogUtils;
import app.sdk.core.util.res.ResourceUtil;
import app.sdk.core.util.store.AccountStore;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.my1.sdk.view.BaseDialog;
import com.my1.sdk.view.customwidget.CustomEditText;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实名认证
 */
public class Identity  extends BaseDialog implements View.OnClickListener {

    public String TAG = "Identity";
    public Context mContext;

    public TextView btn_close;
    public Button btn_submit;
    public CustomEditText et_name;
    public CustomEditText et_id;

    public String uName;

    public String rName;
    public String idCard;


    /**
     * userName is kept in uName and sent with every submit. The dialog never shows it or lets the
     * user change it.
     */
    public Identity(Context context, String userName) {
        super(context);
        this.mContext = context;
        this.uName = userName;
    }

    private void init(){
        // Views are found by resource name through ResourceUtil, so these ids must exist in the
        // xy_identity layout or the casts and setters below fail.
        et_name = (CustomEditText) findViewById(ResourceUtil.getId(mContext, "et_name"));
        et_id = (CustomEditText) findViewById(ResourceUtil.getId(mContext, "et_id"));

        //姓名
        et_name.setHint("请输入真实姓名");
        et_name.setLineHide();
        et_name.setContentClole("#000000");
        et_name.hideDelete();
        et_name.hideHidstoryImageView();
        //身份证号
        et_id.setTextViewBG("fy_input_pwd");
        et_id.setHint("请输入身份证号码");
        et_id.hidePromptGone();
        et_id.hideHidstoryImageView();
        et_id.setLineHide();
        et_id.setContentClole("#000000");
        et_id.setIcon(mContext.getResources().getDrawable(ResourceUtil.getDrawableId(mContext, "fy_pwd")));
        et_id.hideDelete();

        btn_close = (TextView) findViewById(ResourceUtil.getId(mContext, "btn_close"));
        btn_submit = (Button) findViewById(ResourceUtil.getId(mContext, "btn_submit"));

        btn_close.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Ids are resolved by name on each click, the same way init looked them up.
        if (id == ResourceUtil.getId(mContext, "btn_close")) {
            dismiss();
        } else if (id == ResourceUtil.getId(mContext, "btn_submit")) {
            // The inputs are trimmed and sent as they are. No local check for empty or malformed
            // values runs before the request.
            ApiRequests.certify(mContext, uName, et_name.getContent().trim(), et_id.getContent().trim(), onVerifyCallback);
        }
    }

    public RequestExecutor.ResultCallback<JSONObject> onVerifyCallback = new RequestExecutor.ResultCallback<JSONObject>() {
        @Override
        public void callbackSuccess(JSONObject jsonObject) {
            String codes = jsonObject.optString("code");//返回1代表成功
            String msg = jsonObject.optString("msg");
            String other = jsonObject.optString("other");
            String birthday = null;
            String result = null;
            try {
                JSONObject otherObject = new JSONObject(other);
                result = otherObject.optString("result");
                // The birthday is cut at its first space, so a value such as "1990-01-01 00:00:00"
                // is shown as "1990-01-01".
                birthday = otherObject.optString("birthday").split(" ")[0];
            } catch (JSONException e) {
                e.printStackTrace();
            }
            System.out.println("paramObject = " + jsonObject.toString());

            // Success here is the string "1", while the login replies in this package treat "0" as
            // success.
            if (codes.equals("1")) {
                // If "other" parsed, the toast shows its result and birthday. If parsing failed,
                // it shows the server msg. If "other" parsed but lacks the keys, optString gives
                // empty strings, so the text still uses the verified wording.
                AccountStore.showMessage(getContext(), result == null ? msg : "验证完成，" + result + ", 生日：" + birthday);
                dismiss();
            } else {
                AccountStore.showMessage(getContext(),msg);
            }
        }

        @Override
        public void callbackError(String errmsg) {
            LogUtils.i(TAG, "身份验证失败!");
            // On a request error the dialog stays open, so the user can submit again.
            AccountStore.showMessage(getContext(),"身份验证失败，" + errmsg);
        }
    };

    @Override
    public void subOnCreate() {
        // The layout must be set before init runs, because init looks up its views in it.
        setContentView(ResourceUtil.getLayoutId(mContext, "xy_identity"));

        init();
    }
}
