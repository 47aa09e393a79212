/*
 * Passes login and registration results to the SDK callback, to optional Reyun and analytics
 * tracking, and to local account storage. On login the user model is refreshed from the server
 * JSON before anything reads it. The credentials are then saved to the user database and the
 * account store.
 */
package a.a.a.util;

import app.userdb.UserDao;
import app.sdk.core.util.store.AccountStore;

import android.content.Context;

import com.my0.analyse.MyAnalyse;
import com.my1.sdk.GameSDK;
import com.my1.sdk.bean.UserBean;
import com.my1.sdk.model.UserModel;
import com.reyun.tracking.sdk.Tracking;

import org.json.JSONObject;

public class LoginCallbacks {
	public static void onLoginSuccess(Context context, String username, String password, int authType,
		JSONObject jsonObject, String token) {
		
		// Must run before the calls below, which read uid and login account from the refreshed
		// UserModel.
		if (jsonObject != null) {
			UserModel.getInstance().setUserModel(jsonObject.toString(), token);
		}

		if (UserModel.getInstance() != null) {
			GameSDK.getInstance().onLoginCallback(
					UserModel.getInstance());
		}

		if (GameSDK.reyunEnabled) {
			Tracking.setLoginSuccessBusiness(UserModel.getModel()
					.getLogin_account());
		}
		if (GameSDK.analyseEnabled) {
			MyAnalyse.getInstance(context).login(UserModel.getInstance().getUid(), UserModel.getInstance().getLogin_account());
		}
		
		UserBean user = new UserBean(username, password, authType);
		new UserDao().saveUser(user);
		AccountStore.saveAccount(context, username);
	}

	public static void onRegisterSuccess(Context context, int authType, String account) {

		GameSDK.getInstance().onResightCallback(account);

		if(GameSDK.reyunEnabled){
			Tracking.setRegisterWithAccountID(""+account);
		}
		
		if (GameSDK.analyseEnabled) {
			MyAnalyse.getInstance(context).register(account);
		}
	}

}
