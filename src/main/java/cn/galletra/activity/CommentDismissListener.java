/*
 * When the loading dialog is cancelled, dismisses CommentInfoActivity's loading dialog and does
 * nothing else.
 */
package cn.galletra.activity;

import cn.galletra.activity.widget.HotelLoadingDialog;

class CommentDismissListener implements HotelLoadingDialog.HotelLoadingCancelListener {
    final CommentInfoActivity activity;

    CommentDismissListener(CommentInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.loadingDialog.dismiss();
    }
}
