/*
 * Sends a cancel-button tap to DialogHelper's current listener with the dialog, or does nothing
 * when no listener is set.
 */
package cn.galletra.manager;

import android.app.AlertDialog;
import android.view.View;

final class CheckCancelListener implements View.OnClickListener {
	final AlertDialog dialog;

	CheckCancelListener(AlertDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (DialogHelper.listener != null) {
			DialogHelper.listener.onCancel(dialog);
		}
	}
}
