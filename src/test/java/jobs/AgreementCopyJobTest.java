/*
 * Checks two dialogs. The agreement dialog shows a bundled text until the game has started, and
 * then the protocol text that names the game. The copy dialog's confirm button puts part of its
 * text on the clipboard and closes the dialog.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import com.example.game.GameActivity;
import com.my1.sdk.view.dialog.AgreementDialog;
import com.my1.sdk.view.dialog.CopyDialog;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The agreement and copy jobs. */
public class AgreementCopyJobTest extends JobTestBase {

	/**
	 * Shows a fresh agreement dialog on the given activity and reads back its content TextView, so
	 * each call reflects the SDK state at that moment.
	 */
	static String agreementText(Activity activity) {
		AgreementDialog dialog = new AgreementDialog(activity);
		dialog.show();
		return ((TextView) dialog.findViewById(id(activity, "fy_dialog_terms_tv_content"))).getText().toString();
	}

	@Test
	public void agreementShowsBundledTextUntilActivationBringsTheProtocol() throws Exception {
		Activity before = Robolectric.buildActivity(Activity.class).setup().get();
		// A plain activity, made before any game start, only gets the bundled text; after
		// startGame the same call returns the protocol text carrying game id 1001.
		assertTrue(agreementText(before).startsWith("用户协议\n\n欢迎使用本游戏的账号服务"));
		GameActivity g = startGame();
		assertEquals("用户协议：本游戏（1001）的账号仅供本人使用，请妥善保管账号和密码。", agreementText(g));
	}

	@Test
	public void copyDialogCopiesTheTextAfterTheColon() throws Exception {
		GameActivity g = startGame();
		CopyDialog dialog = new CopyDialog(g, "QQ: 123");
		dialog.show();
		Dialog shown = latestDialog();
		assertEquals("QQ: 123", ((TextView) shown.findViewById(id(g, "tv_content"))).getText().toString());
		shown.findViewById(id(g, "btn_confirm")).performClick();
		// For "QQ: 123" only "123", the part after the colon and its space, ends up on the
		// clipboard.
		assertEquals("123", ((ClipboardManager) g.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
		assertFalse(dialog.isShowing());
	}

	/**
	 * Looks the id name up in the context's own package at run time, as the test code reaches the
	 * SDK's layouts only by name.
	 */
	static int id(Context c, String name) {
		return c.getResources().getIdentifier(name, "id", c.getPackageName());
	}
}
