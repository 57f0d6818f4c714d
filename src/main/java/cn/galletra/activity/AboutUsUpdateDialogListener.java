/*
 * Handles both buttons of the update prompt: confirm closes it and hands the checked update to the
 * about page's downloadUpdate, while cancel only closes it.
 */
package cn.galletra.activity;

import android.app.AlertDialog;

import cn.galletra.manager.DialogHelper;
import cn.solrira.bean.CheckUpdate;

class AboutUsUpdateDialogListener implements DialogHelper.DialogListener {

	final AboutUsActivity activity;

	final CheckUpdate update;

	AboutUsUpdateDialogListener(AboutUsActivity activity, CheckUpdate update) {
		this.activity = activity;
		this.update = update;
	}

	@Override
	public void onConfirm(AlertDialog dialog) {
		dialog.dismiss();
		activity.downloadUpdate(update);
	}

	@Override
	public void onCancel(AlertDialog dialog) {
		dialog.dismiss();
	}
}
