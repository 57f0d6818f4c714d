/*
 * Closes RegisterActivity's loading dialog when that dialog reports a cancel. The handler only
 * dismisses the dialog.
 */
package cn.galletra.activity;

import cn.galletra.activity.widget.HotelLoadingDialog;

class DialogCancelListener implements HotelLoadingDialog.HotelLoadingCancelListener {
    final RegisterActivity activity;

    DialogCancelListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.loadingDialog.dismiss();
    }
}
