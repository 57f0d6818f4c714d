/*
 * Holds confirm-dialog callbacks for AllSingleActivity. Confirming dismisses the dialog and
 * submits the cancellation with the title and content captured at construction. Cancelling only
 * dismisses.
 */
package cn.galletra.activity;

import android.app.AlertDialog;

import cn.galletra.manager.DialogHelper;

class ConfirmDialogListener implements DialogHelper.DialogListener {
    final AllSingleActivity activity;
    final String title;
    final String content;

    ConfirmDialogListener(AllSingleActivity activity, String title, String content) {
        this.activity = activity;
        this.title = title;
        this.content = content;
    }

    @Override
    public void onConfirm(AlertDialog dialog) {
        // The dialog is closed first, so it is gone before submitCancel runs.
        dialog.dismiss();
        activity.submitCancel(title, content);
    }

    @Override
    public void onCancel(AlertDialog dialog) {
        dialog.dismiss();
    }
}
