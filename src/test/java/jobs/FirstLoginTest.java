package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;

import com.my1.sdk.view.dialog.QuickRegisterLogin;
import com.my2.sdk.plugin.MYUser;

import org.junit.Test;

public class FirstLoginTest extends JobTestBase {

	@Test
	public void loginOnFreshInstallOpensQuickRegisterWithItsViews() throws Exception {
		startGame();
		assertEquals("onInitResult(1, init success)", lastResult("onInitResult"));
		MYUser.getInstance().login();
		Dialog dialog = latestDialog();
		assertEquals(QuickRegisterLogin.class, dialog.getClass());
		for (String id : new String[] {"iv_loading", "tv_loading", "change_account"})
			assertNotNull(id, dialog.findViewById(dialog.getContext().getResources()
					.getIdentifier(id, "id", dialog.getContext().getPackageName())));
	}
}
