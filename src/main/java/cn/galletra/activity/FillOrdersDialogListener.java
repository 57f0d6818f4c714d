package cn.galletra.activity;

import android.app.AlertDialog;

import cn.galletra.manager.DialogManager;

class FillOrdersDialogListener implements DialogManager.DialogListener {

    final FillOrdersActivity activity;

    FillOrdersDialogListener(FillOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(AlertDialog dialog) {
        dialog.dismiss();
        // Confirm clears the cache and leaves the screen; cancel only closes the dialog.
        activity.cache.clear();
        activity.finishWithAnim(true);
    }

    @Override
    public void onCancel(AlertDialog dialog) {
        dialog.dismiss();
    }

}
