/*
 * Runs a one-tap login dialog for accounts kept in the local UserDao. On creation, if no token is
 * stored, it seeds one and auto-registers an account with a random 8-digit password, then shows
 * the returned username. Otherwise it shows the account flagged as the last login. Tapping the
 * account opens a PopupWindow listing every stored user, and AccountAdapter posts select or delete
 * messages through handler to AccountCallBack. The login button looks up the shown account's
 * stored credential and calls ApiRequests.login. onLoginCallback then re-enables the button, may
 * open BindPhone, reports success and dismisses the dialog.
 */
package com.my1.sdk.view.dialog;

import app.sdk.core.ApiUrls;
import sdk.net.api.ApiRequests;
import sdk.net.api.RequestExecutor;
import a.a.a.util.LoginCallbacks;
import a.a.a.util.SdkPrefs;
import app.sdk.core.util.res.ResourceUtil;
import app.sdk.core.util.store.AccountStore;
import app.sdk.core.accounts.AccountAdapter;
import app.userdb.BaseDao;
import app.userdb.UserDao;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.my1.sdk.bean.UserBean;
import com.my1.sdk.view.BaseDialog;
import com.my1.sdk.view.customwidget.CustomImageButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class QuickLogin extends BaseDialog implements View.OnClickListener, PopupWindow.OnDismissListener{

	public TextView back, close;
	public TextView tv_account, otherLogin;
	/**
	 * mPassword holds the stored credential; after a token-path login it is replaced by mToken.
	 */
	public String mAccount, mPassword, mToken;
	public View layout_top;
	public CustomImageButton login;
	public Context mContext;
	public PopupWindow selectPopupWindow;
	public ListView listView = null;
	public AccountAdapter optionsAdapter = null;
	public Handler handler;
	/**
	 * Backs the popup list: each map has string keys accountFlag, account and pwd, and handler
	 * messages carry indices into this list.
	 */
	public ArrayList<Map<String, String>> datas = new ArrayList<Map<String, String>>();
	public UserBean mUb;
	/**
	 * pwidth is the account field's width, captured each time the popup is built.
	 */
	public int mAccountFlag, pwidth;
	/**
	 * Set when the 11-digit phone path is taken and cleared by onLoginCallback on success.
	 */
	public boolean phoneLoginFlag = false;

	public QuickLogin(Context context) {
		super(context);
		this.mContext = context;
	}

	@Override
	public void subOnCreate() {
		setContentView(ResourceUtil.getLayoutId(mContext, "my_quick_login"));
		init();
	}

	@SuppressLint("NewApi")
	private void init() {
		tv_account = (TextView) findViewById(ResourceUtil.getId(mContext, "tv_account"));
		layout_top = (LinearLayout) findViewById(ResourceUtil.getId(mContext, "layout_top"));
		back = (TextView) layout_top.findViewById(ResourceUtil.getId(mContext, "back"));
		back.setVisibility(View.INVISIBLE);
		close = (TextView) layout_top.findViewById(ResourceUtil.getId(mContext, "close"));
		close.setVisibility(View.INVISIBLE);
		login = (CustomImageButton) findViewById(ResourceUtil.getId(mContext, "login"));
		otherLogin = (TextView) findViewById(ResourceUtil.getId(mContext, "other_login"));
		// An empty stored token means first use, so an account is registered automatically instead
		// of being read from the database.
		if (SdkPrefs.getInstance().getToken(mContext).isEmpty()) {
			mPassword = QuickRegisterLogin.randomPasswordDigits(8);
			String deviceno = mContext.getSharedPreferences("deviceno",
					Context.MODE_PRIVATE).getString("deviceno_flag", "");
			String token = System.currentTimeMillis() + "";
			SdkPrefs.getInstance().saveToken(mContext, token);	
			// The token is saved first and read back, so the request carries the same value now
			// held in SdkPrefs.
			ApiRequests.autoRegister(mContext, mPassword, deviceno, SdkPrefs.getInstance().getToken(mContext), onGetAccountCallBack);	
		} else {
			BaseDao<UserBean> ubd = new UserDao();
			// Loads the user whose last-login column is "1".
			UserBean ub = ubd.findByColumn("_LAST_LOGIN_FLAG", "1");
			mAccount = ub.userName;
			mPassword = ub.pwd;
			mAccountFlag = ub.accountFlag;
			tv_account.setText(mAccount);
			String accountIconRes;
			// Chooses the left icon by account flag: 1 and 2 have their own drawables, and any
			// other value uses the general one. The same mapping is repeated wherever the icon is
			// refreshed.
			if (mAccountFlag == 1) {
				accountIconRes = "my_phone_account";
			} else if (mAccountFlag == 2) {
				accountIconRes = "my_tourist_account";
			} else {
				accountIconRes = "my_general_account";
			}

			Drawable drawableLeft = mContext.getResources().getDrawable(
					ResourceUtil.getDrawableId(mContext, accountIconRes));
			// A down arrow means the list is closed; an up arrow is used while the popup is open.
			Drawable drawableRight = mContext.getResources().getDrawable(
					ResourceUtil.getDrawableId(mContext, "my_history_down"));
			tv_account.setCompoundDrawablesWithIntrinsicBounds(drawableLeft,
					null, drawableRight, null);
		}
		login.setClickListener(new CustomImageButton.CustomImageListener() {

			@Override
			public void setListener(View v) {
				// Disabled to block repeat taps. It is re-enabled in both login callbacks, or
				// right away when no account is shown.
				login.setEnabled(false);
				mAccount = tv_account.getText().toString().trim();
				BaseDao<UserBean> ubd = new UserDao();
				if(!mAccount.isEmpty()){
					mUb = ubd.findByColumn("_USERNAME", mAccount);
					mPassword = mUb.pwd;
					mAccountFlag = mUb.accountFlag;
					// matches() requires the whole string to be digits, so "13812345678" (11
					// digits) takes the phone path, while "user123" takes the plain password path.
					String regex = "[0-9]*";
					Pattern p = Pattern.compile(regex);
					Matcher m = p.matcher(mAccount);
					// 11位纯数字账号按手机号登录，保存的是token时用token登录
					if(mAccount.length()==11 && m.matches()){
						mToken =  mUb.pwd;
						phoneLoginFlag = true;
						// A stored value longer than 18 characters is sent as a token with an
						// empty password. For example, a 32-character value logs in by token,
						// while a 6-character one is sent as the password.
						if(mUb.pwd.length()>18){
							ApiRequests.login(mContext, mAccount, "", mToken,
									onLoginCallback);
						}else{	
							ApiRequests.login(mContext, mAccount, mUb.pwd, "",
									onLoginCallback);
						}
					}
					else{
						ApiRequests.login(mContext, mAccount, mPassword, "",
								onLoginCallback);
					}
				}else{
					AccountStore.showToast(mContext, "请选择账号");
					login.setEnabled(true);
				}
			}
		});

		close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ApiRequests.reportEvent(mContext,
						ApiUrls.RegisterEvents.CLOSE_REGIST_MENU_QUICK_LOGIN,
						null);
				QuickLogin.this.dismiss();

			}
		});
		otherLogin.setOnClickListener(this);
		login.setOnClickListener(this);
		tv_account.setOnClickListener(this);

	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ResourceUtil.getId(mContext, "other_login")) {
			new LoginSelect(mContext).show();
			this.dismiss();
		} else if (id == ResourceUtil.getId(mContext, "tv_account")) {
			mAccount = tv_account.getText().toString().trim();
			BaseDao<UserBean> ubd = new UserDao();
			String accountIconRes;
			if(!mAccount.isEmpty()){
				// Refreshes the flag from the database for the shown account; when the field is
				// empty, the previous mAccountFlag is kept.
				mUb = ubd.findByColumn("_USERNAME", mAccount);
				mAccountFlag = mUb.accountFlag;
			}
			if (mAccountFlag == 1) {
				accountIconRes = "my_phone_account";
			} else if (mAccountFlag == 2) {
				accountIconRes = "my_tourist_account";
			} else {
				accountIconRes = "my_general_account";
			}
			Drawable drawableLeft = mContext.getResources().getDrawable(
					ResourceUtil.getDrawableId(mContext, accountIconRes));
			Drawable drawableRight = mContext.getResources().getDrawable(
					ResourceUtil.getDrawableId(mContext, "my_history_up"));
			tv_account.setCompoundDrawablesWithIntrinsicBounds(drawableLeft,
					null, drawableRight, null);
			// The popup is rebuilt on every tap, so the list reloads from the database and its
			// width matches the current field.
			initWedget(mContext);
			popupWindwShowing();
		}

	}
	
	@SuppressLint("NewApi")
	@Override
	public void onDismiss() {
		// Runs whenever the popup closes, whether by an outside touch or by popDismiss, and sets
		// the arrow back to down with the icon of the account now shown.
		mAccount = tv_account.getText().toString().trim();
		BaseDao<UserBean> ubd = new UserDao();
		String accountIconRes;
		if(!mAccount.isEmpty()){
			mUb = ubd.findByColumn("_USERNAME", mAccount);
			mAccountFlag = mUb.accountFlag;
		}
		if (mAccountFlag == 1) {
			accountIconRes = "my_phone_account";
		} else if (mAccountFlag == 2) {
			accountIconRes = "my_tourist_account";
		} else {
			accountIconRes = "my_general_account";
		}
		Drawable drawableLeft = mContext.getResources().getDrawable(ResourceUtil.getDrawableId(mContext, accountIconRes));
		Drawable drawableRight = mContext.getResources().getDrawable(ResourceUtil.getDrawableId(mContext, "my_history_down"));
		tv_account.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, drawableRight, null);
		
	}

	private void initDatas() {
		// Cleared first, so reopening the list does not duplicate rows.
		datas.clear();
		UserDao ubd = new UserDao();
		List<UserBean> ubs = ubd.findAll();
		for (UserBean ub : ubs) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("accountFlag", ub.accountFlag + "");
			map.put("account", ub.userName);
			map.put("pwd", ub.pwd);
			datas.add(map);
		}
	}

	// 创建一个PopuWinow窗口
	private void initPopuWindow(Context context) {
		initDatas();
		// The context must be an Activity, because its layout inflater builds the popup view.
		Activity activity = (Activity) context;
		View popupView = activity.getLayoutInflater().inflate(ResourceUtil.getLayoutId(context, "my_ly_options"), null);
		listView = (ListView) popupView.findViewById(ResourceUtil.getId(context, "list"));
		listView.setVerticalScrollBarEnabled(false);
		listView.setFastScrollEnabled(false);
		optionsAdapter = new AccountAdapter(activity, handler, datas);
		listView.setAdapter(optionsAdapter);
		// The popup is 300 px high and focusable. Outside touches are enabled and a background is
		// set, so touching outside closes it.
		selectPopupWindow = new PopupWindow(popupView, pwidth, 300, true);
		selectPopupWindow.setOutsideTouchable(true);
		selectPopupWindow.setOnDismissListener(this);
		selectPopupWindow.setBackgroundDrawable(new BitmapDrawable());
	}

	private void initWedget(Context context) {
		// The handler must exist before initPopuWindow, because the adapter is constructed with
		// it.
		handler = new Handler(new AccountCallBack());
		pwidth = tv_account.getWidth();
		initPopuWindow(context);
	}

	/**
	 * 通过handler来执行删除和选择两个动作
	 * 
	 */
	public class AccountCallBack implements Handler.Callback {
		@Override
		public boolean handleMessage(Message msg) {
			Bundle data = msg.getData();
			switch (msg.what) {
			// Message 1 selects the row at selIndex: it shows that account with its icon and an up
			// arrow, then closes the popup.
			case 1:
				int selectIndex = data.getInt("selIndex");
				String accountFlag = datas.get(selectIndex).get("accountFlag");
				String accountIconRes;
				if (accountFlag.equals("1")) {
					accountIconRes = "my_phone_account";
				} else if (accountFlag.equals("2")) {
					accountIconRes = "my_tourist_account";
				} else {
					accountIconRes = "my_general_account";
				}
				Drawable drawableLeft = mContext.getResources().getDrawable(
						ResourceUtil.getDrawableId(mContext, accountIconRes));
				Drawable drawableRight = mContext.getResources().getDrawable(
						ResourceUtil.getDrawableId(mContext, "my_history_up"));
				tv_account.setCompoundDrawablesWithIntrinsicBounds(drawableLeft,
						null, drawableRight, null);
				tv_account.setText(datas.get(selectIndex).get("account"));
				popDismiss();
				break;
			// Message 2 deletes the row at delIndex from the database and from datas, then
			// refreshes the adapter. The field is cleared if it showed that account. Deleting the
			// last remaining row switches to LoginSelect and closes this dialog.
			case 2:
				int delIndex = data.getInt("delIndex");
				BaseDao<UserBean> ubd = new UserDao();
				String account = datas.get(delIndex).get("account");
				ubd.delete(account);
				datas.remove(delIndex);
				optionsAdapter.notifyDataSetChanged();
				if (tv_account.getText().toString().trim().equals(account)) {
					tv_account.setText("");
				}
				if (datas.size() == 0) {
					popDismiss();
					new LoginSelect(mContext).show();
					QuickLogin.this.dismiss();
				}
				break;
			}
			// Returning false lets the Handler's own handleMessage run after this callback.
			return false;
		}
	}

	@SuppressLint("NewApi")
	public void popDismiss() {
		// Acts only while the popup is showing. The later dismiss triggers onDismiss, which
		// replaces the up arrow set here with a down arrow.
		if (selectPopupWindow != null && selectPopupWindow.isShowing()) {

			mAccount = tv_account.getText().toString().trim();
			BaseDao<UserBean> ubd = new UserDao();
			String accountIconRes;
			if(!mAccount.isEmpty()){
				mUb = ubd.findByColumn("_USERNAME", mAccount);
				mAccountFlag = mUb.accountFlag;
			}
			if (mAccountFlag == 1) {
				accountIconRes = "my_phone_account";
			} else if (mAccountFlag == 2) {
				accountIconRes = "my_tourist_account";
			} else {
				accountIconRes = "my_general_account";
			}
			Drawable drawableLeft = mContext.getResources().getDrawable(ResourceUtil.getDrawableId(mContext, accountIconRes));
			Drawable drawableRight = mContext.getResources().getDrawable(ResourceUtil.getDrawableId(mContext, "my_history_up"));
			tv_account.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, drawableRight, null);
			selectPopupWindow.dismiss();
		}
	}

	/*
	 * 弹出PopuWindow
	 */
	public void popupWindwShowing() {
		// Anchors the list directly below the account field, shifted up by 1 px.
		selectPopupWindow.showAsDropDown(tv_account, 0, -1);
	}

	public void deleteContent(boolean bool) {

	}

	public RequestExecutor.ResultCallback<JSONObject> onGetAccountCallBack = new RequestExecutor.ResultCallback<JSONObject>() {

		@Override
		public void callbackSuccess(JSONObject t) {
			final String resultCode = t.optString("code");
			final String msg = t.optString("msg");
			// The username is read before the code check, so mAccount is overwritten even when the
			// request fails.
			mAccount = t.optString("username").trim();
			if (resultCode.equals("0")) {
				tv_account.setText(mAccount);
			}		
			else {
				AccountStore.showToast(mContext, msg);
			}			
		}
		@Override
		public void callbackError(String error) {
			AccountStore.showToast(mContext, "失败， " + error);
		}
	};

	
	/**
	 * 登陆接口（账户，密码）
	 */
	public RequestExecutor.ResultCallback<JSONObject> onLoginCallback = new RequestExecutor.ResultCallback<JSONObject>() {

		@SuppressLint("NewApi")
		@Override
		public void callbackSuccess(JSONObject t) {
			login.setEnabled(true);
			final String resultCode = t.optString("code");
			final String msg = t.optString("msg");
			String phoneBind = "";


			try {
				// getJSONObject throws when data is missing. phoneBind then stays "", and because
				// that is not "1", BindPhone is shown on success.
				phoneBind = t.getJSONObject("data").optString("PHONE_BIND");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (resultCode.equals("0")) {
				if(phoneLoginFlag){
					// On the phone path, the token stands in as the credential passed to BindPhone
					// and LoginCallbacks.
					mPassword = mToken;
					phoneLoginFlag=false;
				}
				if(!phoneBind.equals("1")){
					new BindPhone(mContext, mPassword).show();
				}
				// This dialog always reports new_user as "0".
				LoginCallbacks.onLoginSuccess(mContext, mAccount, mPassword, mAccountFlag, t, "0");
				dismiss();
			} else {
				AccountStore.showToast(mContext, msg);
			}
		}

		@Override
		public void callbackError(String error) {
			login.setEnabled(true);
			AccountStore.showToast(mContext, "登录失败， 原因：" + error);
		}
	};

}
