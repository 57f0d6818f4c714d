/*
 * Dialog listener for the order-detail screen. Confirming dismisses the dialog and then asks the
 * activity to reload its status; cancelling only dismisses it.
 */
package cn.galletra.activity;

import android.app.AlertDialog;

import cn.galletra.manager.DialogHelper;

/**
 * 弹出Dialog
 * 
 */

class AllSingleInfoDialogCallback implements DialogHelper.DialogListener {
		final AllSingleInfoActivity allSingleInfoActivity;

		AllSingleInfoDialogCallback(AllSingleInfoActivity allSingleInfoActivity) {
			this.allSingleInfoActivity = allSingleInfoActivity;
		}

		public void onConfirm(AlertDialog dialog) {
			dialog.dismiss();
			allSingleInfoActivity.loadStatus();
		}

		public void onCancel(AlertDialog dialog) {
			dialog.dismiss();
		}
	}
