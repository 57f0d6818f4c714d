package cn.galletra.activity;

import android.app.AlertDialog;

import cn.galletra.manager.DialogHelper;

class FillOrdersDialogListener implements DialogHelper.DialogListener {

    final FillOrdersActivity activity;

    FillOrdersDialogListener(FillOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(AlertDialog dialog) {
        dialog.dismiss();
        // Confirm clears the chosen guests and leaves the screen; cancel only closes the dialog.
        activity.peopleManager.clearNames();
        activity.finishWithAnim(true);
    }

    @Override
    public void onCancel(AlertDialog dialog) {
        dialog.dismiss();
    }

}
