/*
 * Answers the confirm dialog for one order in AllSingleActivity: both buttons close the dialog,
 * and only confirm goes on to cancel the order at the stored list position.
 */
package cn.galletra.activity;

import android.app.AlertDialog;
import cn.galletra.manager.DialogHelper;

class AllSingleDialogCallback implements DialogHelper.DialogListener {
	final AllSingleActivity activity;
	final int position;
	
	
	AllSingleDialogCallback(AllSingleActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onConfirm(AlertDialog builder) {
		builder.dismiss();
		activity.cancelOrder(position);
		
	}

	@Override
	public void onCancel(AlertDialog builder) {
		builder.dismiss();
	}
	
}
