/*
 * Answers the Banke delete dialog: confirm dismisses it, calls deleteBanke and then loadCyBank to
 * reload the list, while cancel only dismisses.
 */
package cn.galletra.activity;

import android.app.AlertDialog;

import cn.galletra.manager.DialogHelper;

class BankeDialogListener implements DialogHelper.DialogListener {
    final BankeActivity activity;

    BankeDialogListener(BankeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(AlertDialog dialogInstance) {
        dialogInstance.dismiss();
        activity.deleteBanke();
        activity.loadCyBank();
    }

    @Override
    public void onCancel(AlertDialog dialogInstance) {
        dialogInstance.dismiss();
    }
}
