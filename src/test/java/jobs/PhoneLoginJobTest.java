package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.my1.sdk.view.SecurityCodeView;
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
		timer.performClick();
		settle();
		assertEquals("验证码发送成功，请注意查收！", ShadowToast.getTextOfLatestToast());
		assertFalse(timer.isEnabled());
		assertTrue(timer.getText().toString().startsWith("等待 "));

		enterCode(sms, vendor.smsCode(PHONE));
		settle();
		String login = lastResult("onLoginResult");
		assertTrue(login, login.startsWith("onLoginResult(4, "));
		JSONObject json = new JSONObject(login.substring(login.indexOf('{'), login.length() - 1));
		assertEquals(PHONE, json.getString("username"));
		assertEquals("1", json.getString("new_user"));
		assertFalse(sms.isShowing());
		assertEquals(1, new UserDao().findByColumn("_USERNAME", PHONE).accountFlag);
	}

	static View view(Dialog d, String name) {
		return d.findViewById(d.getContext().getResources().getIdentifier(name, "id", d.getContext().getPackageName()));
	}

	/** Types into a CustomEditText's input. */
	static void type(Dialog d, String field, String text) {
		EditText input = view(d, field).findViewById(
				d.getContext().getResources().getIdentifier("et_content", "id", d.getContext().getPackageName()));
		input.setText(text);
	}

	/** A CustomImageButton acts on the finger's release. */
	static void release(View button) {
		button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
	}

	/** Types the code digit by digit into the SecurityCodeView. */
	static void enterCode(Dialog d, String code) {
		EditText input = ((SecurityCodeView) view(d, "security_code")).editText;
		for (char c : code.toCharArray()) input.append(String.valueOf(c));
	}
}
