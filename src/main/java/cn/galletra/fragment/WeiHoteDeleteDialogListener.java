/*
 * Dialog callbacks for deleting the one favorite chosen by a long press.
 */
package cn.galletra.fragment;

import android.app.AlertDialog;

import cn.galletra.manager.DialogHelper;

class WeiHoteDeleteDialogListener implements DialogHelper.DialogListener {
    final WeiHoteItemLongClickListener parentListener;
    /**
     * The index is fixed when the dialog opens, so it must still point at the same favorite when
     * confirm is pressed.
     */
    final int position;

    WeiHoteDeleteDialogListener(WeiHoteItemLongClickListener parentListener, int position) {
        this.parentListener = parentListener;
        this.position = position;
    }

    @Override
    public void onConfirm(AlertDialog dialog) {
        dialog.dismiss();
        // The favorite is removed before refreshList, so the redrawn list no longer contains it.
        parentListener.fragment.removeFavorite(position);
        parentListener.fragment.refreshList();
    }

    @Override
    public void onCancel(AlertDialog dialog) {
        dialog.dismiss();
    }
}
