/*
 * Takes a new phone number through PhoneRegister and PhoneSmsVerification. A ten-digit number is
 * refused with a toast and the same dialog stays open; the eleven-digit PHONE moves on. The code
 * button sends an SMS, disables itself and shows a countdown. Entering the vendor's code logs the
 * user in as a new user and stores the account with accountFlag 1.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.Button;

import com.my1.sdk.view.dialog.PhoneRegister;
import com.my1.sdk.view.dialog.PhoneSmsVerification;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.userdb.UserDao;

public class PhoneLoginJobTest extends JobTestBase {
	static final String PHONE = "13800138000";

	@Test
	public void phoneNumberAndSmsCodeLogInANewPhoneUser() throws Exception {
		new PhoneRegister(startGame()).show();
		Dialog register = latestDialog();
		// One digit short of PHONE, so the number check fails.
		type(register, "et_account", "1380013800");
		release(view(register, "next_step"));
		assertEquals("请输入有效的手机号码！", ShadowToast.getTextOfLatestToast());
		assertSame(register, latestDialog());

		type(register, "et_account", PHONE);
		release(view(register, "next_step"));
		Dialog sms = latestDialog();
		assertTrue(sms instanceof PhoneSmsVerification);
		assertFalse(register.isShowing());
		Button timer = (Button) view(sms, "get_sms_code");
		assertEquals(new Button(sms.getContext()).getMinHeight(), timer.getMinHeight()); // a button's style
		timer.performClick();
		settle();
		assertEquals("验证码发送成功，请注意查收！", ShadowToast.getTextOfLatestToast());
		assertFalse(timer.isEnabled());
		assertTrue(timer.getText().toString().startsWith("等待 "));

		enterCode(sms, vendor.smsCode(PHONE));
		settle();
		String login = lastResult("onLoginResult");
		assertTrue(login, login.startsWith("onLoginResult(4, "));
		// The JSON is cut from the first brace up to, but not including, the last character of the
		// recorded callback string.
		JSONObject json = new JSONObject(login.substring(login.indexOf('{'), login.length() - 1));
		assertEquals(PHONE, json.getString("username"));
		assertEquals("1", json.getString("new_user"));
		assertFalse(sms.isShowing());
		assertEquals(1, new UserDao().findByColumn("_USERNAME", PHONE).accountFlag);
	}

}
