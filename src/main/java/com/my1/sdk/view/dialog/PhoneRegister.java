/*
 * First step of phone registration. The dialog takes a mobile number and, if it is 11 digits,
 * reports step two and replaces itself with PhoneSmsVerification, passing the number and TAG. init
 * runs from subOnCreate and reads remindMode once, so setRemindMode must be called before the
 * dialog is shown. With remindMode true the back button is hidden and close leads to QuickLogin;
 * otherwise back returns to LoginSelect.
 */
package com.my1.sdk.view.dialog;

import sdk.net.api.ApiRequests;
import app.sdk.core.ApiUrls.RegisterEvents;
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

import java.util.regex.Pattern;

public class PhoneRegister extends BaseDialog implements View.OnClickListener {

	/**
	 * 页面标识，传给短信验证页
	 */
	public static String TAG = "PhoneRegister";

	public TextView close;
	public TextView back;
	public View layout_top;
	public Context mContext;
	public CustomImageButton nextStep;//下一步按钮
	public CustomEditText etAccount;//editText

	public String mAccount;
	public boolean remindMode = false;

	public PhoneRegister(Context context) {
		super(context);
		mContext = context;
	}

	@Override
	public void subOnCreate() {
		//在这里设置布局
		setContentView(ResourceUtil.getLayoutId(mContext, "my_phone_register"));

		init();
	}

	private void init() {
		//手机号
		etAccount = (CustomEditText) findViewById(ResourceUtil.getId(mContext, "et_account"));
		etAccount.setHint("请输入手机号码");
			etAccount.hideDelete();
			// "+86" is only the label shown in the field. mAccount holds just the typed text.
			etAccount.setIconText("+86：");

		layout_top = (LinearLayout) findViewById(ResourceUtil.getId(mContext, "layout_top"));
		back = (TextView) layout_top.findViewById(ResourceUtil.getId(mContext, "back"));
		close = (TextView) layout_top.findViewById(ResourceUtil.getId(mContext, "close"));
		close.setVisibility(View.INVISIBLE);

		nextStep = (CustomImageButton) findViewById(ResourceUtil.getId(mContext, "next_step"));//下一步按钮

		nextStep.setClickListener(new CustomImageButton.CustomImageListener() {
			@SuppressLint("NewApi")
			@Override
			public void setListener(View view) {
				//获取用户输入的手机号码
				mAccount = etAccount.getContent().trim();
				//判断是否为空，如果为空提示输入账号，否则跳转到下一个布局
				if (mAccount.isEmpty()){
					AccountStore.showMessage(mContext,"手机号不能为空!");
					return;
				}
				//验证手机号码的可用性
				if (mAccount.length() == 11 && Pattern.compile("[0-9]*").matcher(mAccount).matches()){

					ApiRequests.reportEvent(mContext,RegisterEvents.PHONE_REGIST_STEP2,null);

					new PhoneSmsVerification(mContext, mAccount, TAG).show();
					dismiss();
				}else {
					AccountStore.showMessage(mContext,"请输入有效的手机号码！");
				}
			}
		});
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new LoginSelect(mContext).show();
				dismiss();
			}
		});

		nextStep.setOnClickListener(this);
		//提醒模式下
		if (remindMode){
			//设置顶部返回按钮不显示，而让关闭按钮显示
			back.setVisibility(View.INVISIBLE);
			close.setVisibility(View.VISIBLE);
			//设置关闭按钮点击事件
			close.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// In remind mode, closing leads to QuickLogin rather than back to LoginSelect.
					new QuickLogin(mContext).show();
					dismiss();
				}
			});
		}
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		v.getId();
	}

	public void setRemindMode(boolean remindMode){
		this.remindMode = remindMode;
	}
}
