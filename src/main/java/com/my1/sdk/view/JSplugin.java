/*
 * Bridges JavaScript in a WebView to the hosting activity and SDK state. Each @JavascriptInterface
 * method runs when page script calls it, and WebView invokes these on its own background thread,
 * so work that touches views or toasts is handed to the main thread through handler or
 * runOnUiThread. The methods finish the activity, write fields of the UserModel singleton, copy
 * text to the clipboard, launch dialer or browser intents, show a confirm dialog and rebuild icons
 * of the bottom RadioGroup "rg_base_bottom". jsBindIdCard and jsBindPhone share the two bind flags
 * in UserModel, and the tab icon is reset only after both are set.
 */
package com.my1.sdk.view;

import a.a.a.util.StateDrawables;
import app.sdk.core.util.res.ResourceUtil;
import app.sdk.core.util.store.AccountStore;
import app.userdb.UserDao;
import sdk.net.api.RequestExecutor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.my1.sdk.GameSDK;
import com.my1.sdk.bean.MessageHint;
import com.my1.sdk.model.UserModel;
import com.my1.sdk.view.web.FYToolBarWebView;

import org.json.JSONObject;

/**
 * 本地js交互类
 */
@SuppressLint("HandlerLeak")
public class JSplugin {

	// 充值金额
	public static String sMoney;
	/**
	 * The activity whose views are looked up, whose system services are used and which is finished
	 * by the close methods.
	 */
	public Activity mActivity;
	/**
	 * new Handler() binds to the looper of the thread that runs the constructor, so constructing
	 * on the main thread makes posted toasts and finish() run there.
	 */
	public Handler handler;

	/**
	 * Leaves reloadHandler null, so reLoad only logs and sends nothing.
	 */
	public JSplugin(Activity activity) {
		this.mActivity = activity;
		handler = new Handler();
	}

	/**
	 * Receives FYToolBarWebView.MSGWHAT_RELOAD_WEB from reLoad; null when the one-argument
	 * constructor was used.
	 */
	public Handler reloadHandler;

	public JSplugin(Activity activity, Handler loadHander) {
		this.mActivity = activity;
		this.reloadHandler = loadHander;
		handler = new Handler();
	}

	/**
	 * 充值完成 关闭页面
	 */
	@JavascriptInterface
	public void rechargeEndFinshActivity() {
		mActivity.finish();
	}

	/**
	 * 显示充值提示并关闭页面
	 */
	@JavascriptInterface
	public void gameRecharge(final String msg) {
		// Posting moves the toast and finish off the JavaScript bridge thread and runs them in
		// order, so the message is shown before the activity closes.
		handler.post(new Runnable() {

			@Override
			public void run() {
				AccountStore.showToast(mActivity, msg);
				JSplugin.this.mActivity.finish();
			}
		});
	}

	/**
	 * 刷新钱包币
	 */
	@JavascriptInterface
	public void refreshPursecoin(String pursecoin) {
		// Stores the string as given, including empty, whereas js65RechargeSuccess skips empty
		// values.
		UserModel.getInstance().setPursecoin(pursecoin);
	}

	/**
	 * 微信支付,未实现
	 */
	@JavascriptInterface
	public void weichatPay(String result) {

	}

	/**
	 * 支付宝支付,未实现
	 */
	@JavascriptInterface
	public void alipay(String url) {

	}

	/**
	 * 支付,未实现
	 */
	@JavascriptInterface
	public void pay(String paymoney) {

	}

	/**
	 * 接收 充值的币值,未实现
	 */
	@JavascriptInterface
	@SuppressLint("JavascriptInterface")
	public void payMoneyCallback(String result) {

	}

	/**
	 * On success, saves the whole JSON text to UserModel with "1" only when "code" reads "0";
	 * optString turns a numeric 0 into "0" as well. Errors are ignored.
	 */
	public RequestExecutor.ResultCallback<JSONObject> onLoginCallback = new RequestExecutor.ResultCallback<JSONObject>() {

		@Override
		public void callbackSuccess(JSONObject result) {
			if (result.optString("code").equals("0")) {
				UserModel.getInstance().setUserModel(result.toString(), "1");
			}
		}

		@Override
		public void callbackError(String error) {
		}
	};

	/**
	 * 通知重新加载
	 */
	@JavascriptInterface
	public void reLoad() {
		// Logs "null" when the one-argument constructor was used.
		Log.d("loadHandler", reloadHandler + "");
		if (reloadHandler != null) {
			// obtainMessage takes a pooled Message with only "what" set; the handler's owner
			// decides how to reload.
			Message msg = reloadHandler.obtainMessage(FYToolBarWebView.MSGWHAT_RELOAD_WEB);
			reloadHandler.sendMessage(msg);
		}
	}

	/**
	 * 关闭支付页面
	 */
	@JavascriptInterface
	public void jsPayClose() {
		mActivity.finish();
	}

	/**
	 * 复制验证码
	 */
	@JavascriptInterface
	@SuppressLint("NewApi")
	public void jsCopyVerificationCallBack(String verificationCode) {
		// HONEYCOMB and later use android.content.ClipboardManager, older releases the
		// android.text one; in both, an empty or null code copies nothing and shows the failure
		// toast.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			if (TextUtils.isEmpty(verificationCode)) {
				AccountStore.showToast(mActivity, "复制失败,请手动输入");
			} else {
				ClipboardManager cmb = (ClipboardManager) mActivity
						.getSystemService(Context.CLIPBOARD_SERVICE);
				cmb.setText(verificationCode);
				AccountStore.showToast(mActivity, "复制成功");
			}

		} else {
			if (TextUtils.isEmpty(verificationCode)) {
				AccountStore.showToast(mActivity, "复制失败,请手动输入");
			} else {
				android.text.ClipboardManager cmb = (android.text.ClipboardManager) mActivity
						.getSystemService(Context.CLIPBOARD_SERVICE);
				cmb.setText(verificationCode);
				AccountStore.showToast(mActivity, "复制成功");
			}
		}

	}

	@JavascriptInterface
	public void jsChangePassWordEvent(String msg) {

	}

	/**
	 * 关闭web界面并隐藏悬浮菜单
	 */
	@JavascriptInterface
	public void jsCloseWeb() {
		// Hides the SDK float menu before the activity closes.
		GameSDK.getInstance().hideFloatMenu();
		mActivity.finish();

	}

	/**
	 * 弹出切换账号确认框
	 */
	@JavascriptInterface
	public void jsSwitchAccount() {
		// Not cancelable, so back or outside taps cannot dismiss it; confirm hides the float menu,
		// reports the switch to GameSDK and finishes, while "关闭" only dismisses.
		AlertDialog.Builder dialog = new AlertDialog.Builder(mActivity);
		dialog.setTitle("切换账号");
		dialog.setCancelable(false);
		dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				GameSDK.getInstance().hideFloatMenu();
				GameSDK.getInstance().onSwitchAccountCallback();
				mActivity.finish();
			}
		});
		dialog.setNegativeButton("关闭", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * 复制礼包码
	 */
	@JavascriptInterface
	@SuppressLint("NewApi")
	public void jsCopyGiftCode(String number) {
		// Same branching as jsCopyVerificationCallBack: empty or null input copies nothing.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			if (TextUtils.isEmpty(number)) {
				AccountStore.showToast(mActivity, "复制失败,请手动输入");
			} else {
				ClipboardManager cmb = (ClipboardManager) mActivity
						.getSystemService(Context.CLIPBOARD_SERVICE);
				cmb.setText(number);

				AccountStore.showToast(mActivity, "复制成功");
			}

		} else {
			if (TextUtils.isEmpty(number)) {
				AccountStore.showToast(mActivity, "复制失败,请手动输入");
			} else {
				android.text.ClipboardManager cmb = (android.text.ClipboardManager) mActivity
						.getSystemService(Context.CLIPBOARD_SERVICE);
				cmb.setText(number);
				AccountStore.showToast(mActivity, "复制成功");
			}
		}
	}

	/**
	 * 修改密码
	 */
	@JavascriptInterface
	@SuppressLint("NewApi")
	public void jsModifyPwd(String pwd) {
		// Requires a logged-in account name and a non-empty pwd; the check runs before trim, so "
		// " passes and "" is written for that username.
		String username = UserModel.getInstance().getLogin_account();
		if (username != null && !pwd.isEmpty()) {
			UserDao userDao = new UserDao();
			userDao.updatePassword(username, pwd.trim());
		}
	}

	// ---------全局处理js方法------------------------

	/**
	 * 通过浏览器打开QQ咨询页面
	 */
	@JavascriptInterface
	@SuppressLint("NewApi")
	public void getOpenQQ(String qqnum) {

		try {
			// The trimmed number is appended to the query as is, with no encoding.
			String url = "http://wpa.b.qq.com/cgi/wpa.php?ln=2&uin="
					+ qqnum.trim();
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setData(Uri.parse(url));
			// A null resolve means no app handles the URL, which leads to the "请下载浏览器" toast.
			if (intent.resolveActivity(mActivity.getPackageManager()) != null) {// 可能会找不到要打开的activity
				ComponentName componentName = intent.resolveActivity(mActivity
						.getPackageManager());
				Log.e("componentName", "componentName = "
						+ componentName.getClassName());
				componentName.getClassName();
				// If the resolved default is the stock browser activity the page opens directly;
				// otherwise a chooser titled "请选择浏览器" is shown.
				if ("com.android.browser.BrowserActivity".equals(componentName
						.getClassName())) {// 默认浏览器
					mActivity.startActivity(intent);
				} else {
					mActivity.startActivity(Intent.createChooser(intent, "请选择浏览器"));
				}
			} else {
				Toast.makeText(mActivity.getApplicationContext(), "请下载浏览器",
						Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
			AccountStore.showToast(mActivity, "请检查是否安装了QQ");
		}
	}

	@JavascriptInterface
	public void jsMsgPrompt(String number) {
		// Only a count that trims to exactly "0" acts; "3" or "00" leave newMsgNum and the icon
		// unchanged.
		if (number.trim().equals("0")) {
			MessageHint.getInstance().newMsgNum = 0;
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Child 1 of the bottom RadioGroup is taken as the message tab; its top
					// drawable becomes a checked-state selector built from the two drawables.
					BottomItem msgItem = (BottomItem) ((RadioGroup) mActivity
							.findViewById(ResourceUtil.getId(mActivity,
									"rg_base_bottom"))).getChildAt(1);
					Drawable btn_normal = mActivity.getResources()
							.getDrawable(
									ResourceUtil.getDrawableRes(mActivity,
											"my_t_n_msg"));
					Drawable btn_select = mActivity.getResources()
							.getDrawable(
									ResourceUtil.getDrawableRes(mActivity,
											"my_t_c_msg"));
					msgItem.setCompoundDrawablesWithIntrinsicBounds(
							null,
							StateDrawables.createCheckedSelector(mActivity,
									btn_normal, btn_select), null, null);
				}
			});
		}
	}

	@JavascriptInterface
	public void jsgiftmsgnum(String number) {
		// Same as jsMsgPrompt, but clears newGiftMum and rebuilds child 2 with the gift drawables.
		if (number.trim().equals("0")) {
			MessageHint.getInstance().newGiftMum = 0;
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {

					BottomItem msgItem = (BottomItem) ((RadioGroup) mActivity
							.findViewById(ResourceUtil.getId(mActivity,
									"rg_base_bottom"))).getChildAt(2);
					Drawable btn_normal = mActivity.getResources()
							.getDrawable(
									ResourceUtil.getDrawableRes(mActivity,
											"my_t_n_gift"));
					Drawable btn_select = mActivity.getResources()
							.getDrawable(
									ResourceUtil.getDrawableRes(mActivity,
											"my_t_c_gift"));
					msgItem.setCompoundDrawablesWithIntrinsicBounds(
							null,
							StateDrawables.createCheckedSelector(mActivity,
									btn_normal, btn_select), null, null);
				}
			});
		}
	}

	@JavascriptInterface
	@SuppressLint("NewApi")
	public void jsBindIdCard(String idcard) {
		// A non-empty id sets the flag; an empty one leaves it as it was. The icon of child 0 is
		// reset only when both idcard and phone flags are nonzero: with phone already 1, binding
		// an id card sets idcard to 1 and the reset runs.
		if (!idcard.isEmpty()) {
			UserModel.getInstance().setIdcardBind(1);
		}
		if (UserModel.getInstance().getIdcardBind() != 0
				&& UserModel.getInstance().getPhoneBind() != 0) {
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					BottomItem aboutItem = (BottomItem) ((RadioGroup) mActivity
							.findViewById(ResourceUtil.getId(mActivity,
									"rg_base_bottom"))).getChildAt(0);
					Drawable btn_normal = mActivity.getResources()
							.getDrawable(
									ResourceUtil.getDrawableRes(mActivity,
											"my_t_n_more"));
					Drawable btn_select = mActivity.getResources()
							.getDrawable(
									ResourceUtil.getDrawableRes(mActivity,
											"my_t_c_more"));
					aboutItem.setCompoundDrawablesWithIntrinsicBounds(
							null,
							StateDrawables.createCheckedSelector(mActivity,
									btn_normal, btn_select), null, null);
				}
			});
		}

	}

	@JavascriptInterface
	public void unreadMessage() {
		// Sends an implicit broadcast with no extras; only receivers registered for this action
		// string react.
		Intent intent = new Intent("ACTION_CHANGE_REDPOINT_RECEIVER");
		mActivity.sendBroadcast(intent);
	}

	@JavascriptInterface
	@SuppressLint("NewApi")
	public void jsBindPhone(String phone) {
		// Mirrors jsBindIdCard: whichever of the two binds completes second triggers the icon
		// reset of child 0.
		if (!phone.isEmpty()) {
			UserModel.getInstance().setPhoneBind(1);
		}
		if (UserModel.getInstance().getIdcardBind() != 0
				&& UserModel.getInstance().getPhoneBind() != 0) {
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					BottomItem aboutItem = (BottomItem) ((RadioGroup) mActivity
							.findViewById(ResourceUtil.getId(mActivity,
									"rg_base_bottom"))).getChildAt(0);
					Drawable btn_normal = mActivity.getResources()
							.getDrawable(
									ResourceUtil.getDrawableRes(mActivity,
											"my_t_n_more"));
					Drawable btn_select = mActivity.getResources()
							.getDrawable(
									ResourceUtil.getDrawableRes(mActivity,
											"my_t_c_more"));
					aboutItem.setCompoundDrawablesWithIntrinsicBounds(
							null,
							StateDrawables.createCheckedSelector(mActivity,
									btn_normal, btn_select), null, null);
				}
			});
		}
	}

	/**
	 * 打开拨号界面拨打电话
	 */
	@JavascriptInterface
	public void getPhoneNum(String phonenum) {
		// ACTION_DIAL only opens the dialer with the number filled in and places no call, so no
		// call permission is needed.
		Intent it = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
				+ phonenum.trim()));
		mActivity.startActivity(it);
	}

	/**
	 * 判断该intent是否已有默认打开的应用
	 */
	public boolean hasPreferredApplication(Context context, Intent intent) {
		// With several candidate apps and no default, MATCH_DEFAULT_ONLY resolves to the system
		// chooser, whose package is "android", so true means a default app exists.
		String pkgName = context.getPackageManager()
				.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
				.activityInfo.packageName;
		return !"android".equals(pkgName);
	}

	@JavascriptInterface
	public void goBackStoreCallBack() {
		// Reuses the recharge close path, so both end in finish().
		rechargeEndFinshActivity();
	}

	@JavascriptInterface
	public void js65RechargeSuccess(final String pursecoin) {
		// Runs on the handler thread; null or empty values leave the stored pursecoin unchanged.
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (!TextUtils.isEmpty(pursecoin)) {
					UserModel.getInstance().setPursecoin(pursecoin);
				}
			}
		});
	}

}
