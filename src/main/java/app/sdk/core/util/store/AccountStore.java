/*
 * Shows short toasts, and showMessage is the same as showToast. saveAccount stores the last
 * account name in the private my_account preferences. commit writes synchronously, so saveAccount
 * returns only after the write finishes.
 */
package app.sdk.core.util.store;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示信息，以及保存最后登录的账号名
 */
public class AccountStore {

	private static final String PREFS_NAME = "my_account";
	private static final String KEY_LAST_ACCOUNT = "last_account";

	public static void showToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	public static void showMessage(Context context, String msg) {
		showToast(context, msg);
	}

	public static void saveAccount(Context context, String name) {
		context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
				.putString(KEY_LAST_ACCOUNT, name).commit();
	}
}
