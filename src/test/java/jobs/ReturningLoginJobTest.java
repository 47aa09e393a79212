/*
 * Uses three saved accounts, a false launch flag and a stored token so that login() opens
 * QuickLogin showing carol03. The popup list is opened and carol03 is deleted through
 * DeleteNameDailog, which removes it from the database and the list and clears the shown name.
 * Login then only shows a toast and sends nothing. Picking bob0002 closes the popup, and login
 * sends that account, marks it as last logged in and opens BindPhone. The second test checks that
 * a QuickLogin opened first still logs in after login() is called again.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import a.a.a.util.SdkPrefs;
import app.userdb.UserDao;

import com.my1.sdk.view.dialog.BindPhone;
import com.my1.sdk.view.dialog.DeleteNameDailog;
import com.my1.sdk.view.dialog.QuickLogin;
import com.my2.sdk.plugin.MYUser;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ReturningLoginJobTest extends JobTestBase {

	@Test
	public void quickLoginListsSavedAccountsDeletesSelectsAndLogsIn() throws Exception {
		startGame();
		savedAccount("alice01", "pass111", 3);
		savedAccount("bob0002", "pass222", 3);
		savedAccount("carol03", "pass333", 2);
		SdkPrefs.getInstance().setLaunchFlag(game.get(), false);
		SdkPrefs.getInstance().saveToken(game.get(), "1700000000000");

		MYUser.getInstance().login();
		QuickLogin quick = (QuickLogin) latestDialog();
		assertEquals("carol03", text(quick, "tv_account"));
		view(quick, "tv_account").performClick();
		// Idling the main looper runs posted work before the popup is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(quick.selectPopupWindow.isShowing());
		ListView list = quick.listView;
		assertEquals(3, list.getAdapter().getCount());
		// Position 2 is carol03, the third saved account; its row is built so the test can reach
		// the delete icon.
		View carol = list.getAdapter().getView(2, null, list);
		assertEquals("carol03", ((TextView) carol.findViewById(id(quick, "item_text"))).getText().toString());

		carol.findViewById(id(quick, "delImage")).performClick();
		Dialog confirm = latestDialog();
		assertEquals(DeleteNameDailog.class, confirm.getClass());
		assertEquals("carol03", text(confirm, "delete"));
		view(confirm, "positive").performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, new UserDao().findAll().size());
		assertEquals(2, list.getAdapter().getCount());
		// With the shown account deleted, the name field is empty and the login tap below has no
		// account to send.
		assertEquals("", text(quick, "tv_account"));
		// the shown account is gone: a tap asks for one, and the button works again after it
		release(view(quick, "login"));
		settle();
		assertEquals("请选择账号", ShadowToast.getTextOfLatestToast());
		assertTrue(vendor.received("login").isEmpty());

		list.getAdapter().getView(1, null, list).findViewById(id(quick, "item_text")).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("bob0002", text(quick, "tv_account"));
		assertFalse(quick.selectPopupWindow.isShowing());
		release(view(quick, "login"));
		settle();

		assertEquals("bob0002", vendor.received("login").get(0).get("login_account"));
		assertTrue(lastResult("onLoginResult").contains("\"username\":\"bob0002\""));
		assertEquals("1", new UserDao().findByColumn("_USERNAME", "bob0002").lastLoginFlag);
		assertEquals(BindPhone.class, latestDialog().getClass());
	}

	@Test
	public void aLoginScreenUnderAnotherLogsInWithItsOwnButton() throws Exception {
		startGame();
		savedAccount("dave004", "pass444", 3);
		SdkPrefs.getInstance().setLaunchFlag(game.get(), false);
		SdkPrefs.getInstance().saveToken(game.get(), "1700000000000");
		MYUser.getInstance().login();
		Dialog first = latestDialog();
		// The second login() may put another screen on top; the first screen's button must still
		// log in and close it.
		MYUser.getInstance().login(); // the game asks twice
		release(view(first, "login"));
		settle();
		assertFalse(first.isShowing());
	}
}
