/*
 * Account-and-password login dialog. subOnCreate sets the my_login layout, and init then binds the
 * fields, makes sure a local token exists and wires the buttons. A login press disables the
 * button, rejects empty input, classifies the account as a phone number or not, and calls
 * ApiRequests.login. onLoginCallback re-enables the button on every reply, and on code "0" passes
 * account, password, flag and reply to LoginCallbacks.onLoginSuccess before closing. Register,
 * find-password and back each open another dialog and then dismiss this one.
 */
package com.my1.sdk.view.dialog;

import sdk.net.api.ApiRequests;
import sdk.net.api.RequestExecutor;
import a.a.a.util.LoginCallbacks;
import a.a.a.util.SdkPrefs;
import app.sdk.core.util.res.ResourceUtil;
import app.sdk.core.util.store.AccountStore;
import app.userdb.UserDao;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.my1.sdk.bean.UserBean;
import com.my1.sdk.view.BaseDialog;
import com.my1.sdk.view.customwidget.CustomEditText;
import com.my1.sdk.view.customwidget.CustomImageButton;

import java.util.regex.Pattern;

import org.json.JSONObject;

public class Login extends BaseDialog implements View.OnClickListener{

    public TextView close;
    public TextView back;
    public View layoutTop;

    public CustomEditText etAccount;//editText
    public CustomEditText etPwd;//pwd
    public CustomImageButton login;//登录按钮
    public Button register;
    public Button findPwd;

    public Context mContext;
    /**
     * These fields hold the trimmed account and password from the latest login press.
     * onLoginCallback reads the same fields when the reply arrives.
     */
    public String mAccount;
    public String mPwd;
    public ImageView deleteAccount;
    public ImageView deletePwd;
    /**
     * Set to 1 when the account looks like a mobile number and to 3 otherwise. It is passed on to
     * LoginCallbacks.onLoginSuccess.
     */
    public int mAccountFlag ;

    public Login(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public void subOnCreate() {
        //在这里设置布局
        setContentView(ResourceUtil.getLayoutId(mContext, "my_login"));

        init();
    }

    private void init	() {

        etAccount = (CustomEditText) findViewById(ResourceUtil.getId(mContext, "et_account"));
        etPwd = (CustomEditText) findViewById(ResourceUtil.getId(mContext, "et_pwd"));
        // Each CustomEditText has its own delete_text icon. The lookup is scoped to each field's
        // view because a dialog-wide search would return the same icon both times.
        deleteAccount = (ImageView) etAccount.findViewById(ResourceUtil.getId(mContext, "delete_text"));
        deletePwd = (ImageView) etPwd.findViewById(ResourceUtil.getId(mContext, "delete_text"));

        findPwd = (Button) findViewById(ResourceUtil.getId(mContext, "find_pwd"));

        layoutTop = (LinearLayout) findViewById(ResourceUtil.getId(mContext, "layout_top"));
        back = (TextView) layoutTop.findViewById(ResourceUtil.getId(mContext, "back"));
        close = (TextView) findViewById(ResourceUtil.getId(mContext, "close"));
        // INVISIBLE hides the close button but keeps its space in the layout.
        close.setVisibility(View.INVISIBLE);

        //初始化账号密码框的内容
        etAccount.setIconText("账号：");
        etAccount.setHint("请输入账号");

        etPwd.setHint("请输入密码");
        etPwd.setIconText("密码：");

        register = (Button) findViewById(ResourceUtil.getId(mContext, "register"));
        login = (CustomImageButton) findViewById(ResourceUtil.getId(mContext, "login"));

        //本地标识为空时，以当前时间生成并保存
        if (SdkPrefs.getInstance().getToken(mContext).isEmpty()){
            SdkPrefs.getInstance().saveToken(mContext, System.currentTimeMillis()+"");
        }


        login.setClickListener(new CustomImageButton.CustomImageListener() {
            @SuppressLint("NewApi")
            @Override
            public void setListener(View view) {
                //重置为不可用
                login.setEnabled(false);

                //获取输入的值
                mAccount = etAccount.getContent().trim();
                mPwd = etPwd.getContent().trim();
                //判断是否为空，如果有一项为空直接提示用户输入值
                if (mAccount.isEmpty() || mPwd.isEmpty()){
                    login.setEnabled(true);
                    AccountStore.showMessage(mContext,"账号或密码不能为空！");
                    return;
                }
                //从数据库中查询该账号
                UserBean user = new UserDao().findByColumn("_USERNAME",mAccount);
                //如果该用户账号只有11位并且全部为数字那么则视为手机号
                if (mAccount.length() == 11 && Pattern.compile("[0-9]*").matcher(mAccount).matches()){
                    mAccountFlag = 1;
                }else {
                    mAccountFlag = 3;
                }
                ApiRequests.login(mContext,mAccount,mPwd,"",onLoginCallback);
            }
        });
        //设置删除账号密码框内容的点击事件
        deleteAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etAccount.setContent("");
            }
        });
        deletePwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etPwd.setContent("");
            }
        });
        //设置返回按钮的点击事件
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back goes to LoginSelect. The new dialog is shown before this one is dismissed.
                new LoginSelect(mContext).show();
                dismiss();
            }
        });

        register.setOnClickListener(this);
        login.setOnClickListener(this);
        findPwd.setOnClickListener(this);

    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each branch shows the next dialog first and then dismisses this one.
        if (id == ResourceUtil.getId(mContext, "register")) {
            new Register(mContext).show();
            dismiss();
        }else if (id == ResourceUtil.getId(mContext, "find_pwd")){
            new FindPassword(mContext).show();
            dismiss();
        }
    }


    //登录回调
    public RequestExecutor.ResultCallback<JSONObject> onLoginCallback = new RequestExecutor.ResultCallback<JSONObject>() {
        @Override
        public void callbackSuccess(JSONObject jsonObject) {
            //为了防止重置为不可用后出现网络错误，导致登录按钮不能再次使用的问题
            login.setEnabled(true);

            //获取相关参数
            String codes = jsonObject.optString("code");//返回0代表成功
            String msg = jsonObject.optString("msg");
            //当登录成功后
            if (codes.equals("0")) {
                // This dialog passes "0" as the last argument, where LoginSelect's automatic login
                // after quick registration passes "1".
                LoginCallbacks.onLoginSuccess(mContext, mAccount, mPwd, mAccountFlag, jsonObject, "0");
                dismiss();
            } else {
                // On a non-zero code the dialog stays open with its inputs kept, and only the
                // server msg is shown.
                AccountStore.showMessage(mContext,msg);
            }
        }

        @Override
        public void callbackError(String errmsg) {
            //为了防止重置为不可用后出现网络错误，导致登录按钮不能再次使用的问题
            login.setEnabled(true);

            AccountStore.showMessage(mContext,"登录失败， " + errmsg);
        }
    };
}
