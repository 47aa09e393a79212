/*
 * Creates two accounts through ApiRequests: one registered by name with no phone, and one created
 * by phone and SMS code. FindPassword sends the unbound name to CustomerService, whose call button
 * dials a fixed number, and back returns to FindPassword. The phone account goes through
 * SmsVerification to ResetPasswrod, where the strength widget rates the typed password. After the
 * reset, the Login dialog accepts the new password.
 */
package jobs;

import static jobs.PhoneLoginJobTest.PHONE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.my1.sdk.view.customwidget.PasswordStrongWidget;
import com.my1.sdk.view.dialog.CustomerService;
import com.my1.sdk.view.dialog.FindPassword;
import com.my1.sdk.view.dialog.Login;
import com.my1.sdk.view.dialog.ResetPasswrod;
import com.my1.sdk.view.dialog.SmsVerification;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import sdk.net.api.ApiRequests;

public class ResetPasswordJobTest extends JobTestBase {

	@Test
	public void unboundAccountGetsSupportAndPhoneAccountResetsItsPassword() throws Exception {
		Activity activity = startGame();
		ApiRequests.register(activity, "nophone1", "pw1234", null);
		// Requesting and settling the code first gives vendor.smsCode(PHONE) a code for the phone
		// registration below.
		ApiRequests.sendVerifyCode(activity, PHONE, null);
		settle();
		ApiRequests.phoneLoginRegister(activity, PHONE, vendor.smsCode(PHONE), null);
		settle();

		new FindPassword(activity).show();
		type(latestDialog(), "et_account", "nophone1");
		release(view(latestDialog(), "next_step"));
		settle();
		Dialog service = latestDialog();
		assertTrue(service instanceof CustomerService);
		release(view(service, "call_customer"));
		assertEquals("tel:4000000000", shadowOf(activity).getNextStartedActivity().getDataString());
		view(service, "back").performClick();

		Dialog find = latestDialog();
		assertTrue(find instanceof FindPassword);
		type(find, "et_account", PHONE);
		release(view(find, "next_step"));
		settle();
		Dialog sms = latestDialog();
		assertTrue(sms instanceof SmsVerification);
		view(sms, "get_sms_code").performClick();
		settle();
		enterCode(sms, vendor.smsCode(PHONE));
		settle();

		Dialog reset = latestDialog();
		assertTrue(reset instanceof ResetPasswrod);
		PasswordStrongWidget bars = (PasswordStrongWidget) view(reset, "pwd_strong");
		// Letters and digits alone give the middle rating; the symbol added next raises it to the
		// top rating, and the fifth bar takes that rating's colour.
		type(reset, "et_account", "abc123");
		assertEquals("中", bars.strong_str.getText().toString());
		type(reset, "et_account", "abc123!");
		assertEquals("强", bars.strong_str.getText().toString());
		assertEquals(Color.parseColor("#FF30957C"), ((ColorDrawable) bars.iv5.getBackground()).getColor());
		view(reset, "confirm").performClick();
		settle();
		assertEquals("恭喜你，密码重置成功！", ShadowToast.getTextOfLatestToast());

		Dialog login = latestDialog();
		assertTrue(login instanceof Login);
		type(login, "et_account", PHONE);
		type(login, "et_pwd", "abc123!");
		release(view(login, "login"));
		settle();
		assertTrue(lastResult("onLoginResult").startsWith("onLoginResult(4, "));
	}
}
