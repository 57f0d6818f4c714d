/*
 * Answers the app update dialog. Confirming dismisses it, keeps it on the activity and starts
 * downloading the given update; cancelling only dismisses it.
 */
package cn.galletra.activity;

import android.app.AlertDialog;

import cn.galletra.manager.DialogHelper;
import cn.solrira.bean.CheckUpdate;

class UpdateDialogListener implements DialogHelper.DialogListener {

	final MainActivity_new activity;

	final CheckUpdate update;

	UpdateDialogListener(MainActivity_new activity, CheckUpdate update) {
		this.activity = activity;
		this.update = update;
	}
	
	@Override
	public void onConfirm(AlertDialog dialog) {
		dialog.dismiss();
		// UpdateDownloadThread later dismisses this stored dialog after a successful download.
		activity.dialogHelper = dialog;
		activity.downloadUpdate(update);
	}

	@Override
	public void onCancel(AlertDialog dialog) {
		dialog.dismiss();
	}
	
}
