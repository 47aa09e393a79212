/*
 * Builds and shows an AlertDialog in one call, filling in "YES" and "NO" as button labels when
 * none are given.
 */
package a.a.a.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

public class DialogUtils {

	public static void showConfirmDialog(Context context, String title, String message, Integer iconResId,
			DialogInterface.OnClickListener positiveListener, String positiveText,
			DialogInterface.OnClickListener negativeListener, String negativeText, boolean cancelable) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		
		if (iconResId != null) {
			builder.setIcon(iconResId);
		}
		
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButton(TextUtils.isEmpty(positiveText) ? "YES" : positiveText, positiveListener);

		if (TextUtils.isEmpty(negativeText)) {
			negativeText = "NO";
		}
		// The negative label gets its default either way, but the button is added only when a
		// listener is given, so passing null yields a dialog with a single button.
		if (negativeListener != null) {
			builder.setNegativeButton(negativeText, negativeListener);
		}

		builder.setCancelable(cancelable);
		
		builder.create().show();
	}
}
