/*
 * Sends a cancel tap from the plain alert dialog to DialogHelper's current listener as onCancel
 * with the dialog, or does nothing when no listener is set.
 */
package cn.galletra.manager;

import android.app.AlertDialog;
import android.view.View;

final class SimpleCancelListener implements View.OnClickListener {
	final AlertDialog dialog;

	SimpleCancelListener(AlertDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (DialogHelper.listener != null) {
			DialogHelper.listener.onCancel(dialog);
		}
	}
}
