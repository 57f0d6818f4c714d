package cn.galletra.manager;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

/**
 * Dialogs of the old pages (SettingsActivity). Only the member those pages call is here.
 */
public class DialogUtils {

	/**
	 * Builds, but does not show, a two-button dialog. Either button closes it and then runs its
	 * listener.
	 */
	public static AlertDialog showDialog(Context context, String title, String message,
			String okText, View.OnClickListener okListener,
			String cancelText, View.OnClickListener cancelListener) {
		return new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setPositiveButton(okText, new DialogButtonListener(okListener))
				.setNegativeButton(cancelText, new DialogButtonListener(cancelListener))
				.create();
	}
}
