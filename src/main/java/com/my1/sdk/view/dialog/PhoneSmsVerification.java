/*
 * Runs the SMS-code step of phone sign-in for the number passed to the constructor. Tapping
 * get_sms_code starts the button timer, reports an event and requests a code through
 * smsCodecallBack. When SecurityCodeView reports a finished entry, inputComplete sends the phone
 * and code to the login/register request, and phoneRegisterCallBack handles the reply. mPhoneNum
 * must be set before subOnCreate, because init shows it and both requests send it.
 */
package com.my1.sdk.view.dialog;

import app.sdk.core.ApiUrls;
import sdk.net.api.ApiRequests;
import sdk.net.api.RequestExecutor;
import a.a.a.util.LoginCallbacks;
import a.a.a.util.SdkPrefs;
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

/**
 * 短信验证码界面
 */
public class PhoneSmsVerification extends BaseDialog implements View.OnClickListener, SecurityCodeView.InputCompleteListener {
	public TextView back, close;
	public TextView account, tvAgreement;
	public View layout_top;
	public CustomTimerButton getSmsCode;
	public SecurityCodeView security_code;
	public Context mContext;
    public String mPhoneNum;	// 手机号
	
	/**
	 * mSmsCode holds the last completed entry; phoneRegisterCallBack fills mToken from the reply's
	 * data.token.
	 */
	public String mSmsCode, mToken;		// 验证码、登录token
	
	/**
	 * Leaves mPhoneNum unset, so the account field and both requests get null.
	 */
	public PhoneSmsVerification(Context context) {
		super(context);
		this.mContext = context;
	}
	
	public PhoneSmsVerification(Context context, String phone, String tag) {
		super(context);
		this.mContext = context;
		this.mPhoneNum = phone;
	}
	
	@Override
	public void subOnCreate() {
		setContentView(ResourceUtil.getLayoutId(mContext, "my_phone_sms_verification"));
		init();
	}
	
	private void init() {	
		account = (TextView) findViewById(ResourceUtil.getId(mContext, "account"));
		account.setText(mPhoneNum);
		getSmsCode = (CustomTimerButton) findViewById(ResourceUtil.getId(mContext,"get_sms_code"));
		layout_top = (LinearLayout) findViewById(ResourceUtil.getId(mContext, "layout_top"));
		back = (TextView) layout_top.findViewById(ResourceUtil.getId(mContext, "back"));
		close = (TextView) layout_top.findViewById(ResourceUtil.getId(mContext, "close"));
		// Only the back button is shown in the top bar, so back is the one way out here.
		close.setVisibility(View.INVISIBLE);
		tvAgreement = (TextView) findViewById(ResourceUtil.getId(mContext, "tv_agreement"));
		security_code = (SecurityCodeView) findViewById(ResourceUtil
				.getId(mContext, "security_code"));
		security_code.setInputCompleteListener(this);

		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens a new PhoneRegister dialog before dismissing this one.
				new PhoneRegister(mContext).show();
				PhoneSmsVerification.this.dismiss();
			}
		});
		tvAgreement.setOnClickListener(this);
		getSmsCode.setOnClickListener(this);

	}
	
	/**
	 * 验证码输入完成后，用手机号和验证码请求登录注册
	 */
	@Override
	public void inputComplete(final String input) {
		// Makes sure a stored token exists before logging in. When it is empty, the current epoch
		// milliseconds are saved as a decimal string.
		if (SdkPrefs.getInstance().getToken(mContext).isEmpty()) {
			SdkPrefs.getInstance().saveToken(mContext, System.currentTimeMillis()+"");
		}
		mSmsCode = input;
		ApiRequests.phoneLoginRegister(mContext, mPhoneNum, mSmsCode, phoneRegisterCallBack);
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Resource ids are looked up by name at runtime, so each click is matched against a fresh
		// lookup and not a constant.
		if (id == ResourceUtil.getId(mContext, "get_sms_code")) {
			// The countdown starts as soon as the button is tapped, before the request's outcome
			// is known.
			getSmsCode.startTimer();
			ApiRequests.reportEvent(mContext, ApiUrls.RegisterEvents.PHONE_REGIST_CLICK_GET_CODE, null);
			ApiRequests.sendVerifyCode(mContext, mPhoneNum, smsCodecallBack);
		} else if (id == ResourceUtil.getId(mContext, "tv_agreement")) {
			new AgreementDialog(mContext, true).show();
		}		
	}

	@Override
	public void deleteContent(boolean b) {

	}
	
	/**
	 * 后台请求发送验证码回调
	 */
	public RequestExecutor.ResultCallback<JSONObject> smsCodecallBack = new RequestExecutor.ResultCallback<JSONObject>() {

		@Override
		public void callbackSuccess(JSONObject t) {
			final String resultCode = t.optString("code");
			final String msg = t.optString("msg");
			// 发送短信验证
			if (resultCode.equals("0")) {
				AccountStore.showToast(mContext, "验证码发送成功，请注意查收！");
				ApiRequests.reportEvent(mContext, ApiUrls.RegisterEvents.PHONE_REGIST_CODE_SEND_SUCCESS, null);
			} else if("20".equals(resultCode)){
				
			}else {
				AccountStore.showToast(mContext, msg);
			}
		}

		@Override
		public void callbackError(String error) {
			AccountStore.showToast(mContext, "失败，原因：" + error);
		}
	};

	
	public RequestExecutor.ResultCallback<JSONObject> phoneRegisterCallBack = new RequestExecutor.ResultCallback<JSONObject>() {

		@Override
		public void callbackSuccess(JSONObject t) {
			final String resultCode = t.optString("code");
			final String msg = t.optString("msg");

			if (resultCode.equals("0")) {
				// Reads token and new_user from the data object. optInt yields 0 when new_user is
				// absent, so new_user becomes "0".
				mToken = t.optJSONObject("data").optString("token");
				String new_user = String.valueOf(t.optJSONObject("data").optInt("new_user"));
				// The registration callback fires only when new_user is "1", and it fires before
				// the login callback. The login callback fires on every code "0" and is passed the
				// new_user string.
				if("1".equals(new_user)){
					LoginCallbacks.onRegisterSuccess(mContext, 1,mPhoneNum);
				}
				LoginCallbacks.onLoginSuccess(mContext, mPhoneNum, mToken, 1, t, new_user);
				
				dismiss();
			}
			// 登录失败
			else {
				AccountStore.showToast(mContext, msg);
			}
		}

		@Override
		public void callbackError(String error) {
			AccountStore.showToast(mContext, "失败，原因：" + error);

		}
	};

}
