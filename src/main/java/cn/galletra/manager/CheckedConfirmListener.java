/*
 * Handles the confirm tap of the check dialog: when DialogHelper has a listener, a ticked box
 * first stores the flag for message through GuidePrefs, and then onConfirm receives the dialog, so
 * the listener already sees the stored flag.
 */
package cn.galletra.manager;

import android.app.AlertDialog;
import android.view.View;

final class CheckedConfirmListener implements View.OnClickListener {
    final GuidePrefs helper;
    final String message;
    final AlertDialog dialog;

    CheckedConfirmListener(GuidePrefs helper, String message, AlertDialog dialog) {
        this.helper = helper;
        this.message = message;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (DialogHelper.listener != null) {
            if (DialogHelper.checkBox.isChecked()) {
                helper.setFlag(true, message);
            }
            DialogHelper.listener.onConfirm(dialog);
        }
    }
}
