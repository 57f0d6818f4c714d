/*
 * Confirms deleting a favorite from CollectHotelItemLongClickListener: on confirm it dismisses the
 * dialog, removes the item at the captured position for the current status tab and reloads that
 * tab's collection.
 */
package cn.galletra.activity;

import android.app.AlertDialog;

import cn.galletra.manager.DialogHelper;

class CollectHotelDeleteDialogListener implements DialogHelper.DialogListener {
    final CollectHotelItemLongClickListener parent;
    final int position;

    CollectHotelDeleteDialogListener(CollectHotelItemLongClickListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onConfirm(AlertDialog dialogInstance) {
        dialogInstance.dismiss();
        // A status other than "酒店" or "钟点房" only dismisses the dialog.
        if (parent.activity.status.equals("酒店")) {
            parent.activity.removeHotel(position);
            parent.activity.loadHotelCollection();
        } else if (parent.activity.status.equals("钟点房")) {
            parent.activity.removeHourHotel(position);
            parent.activity.loadHourHotelCollection();
        }
    }

    @Override
    public void onCancel(AlertDialog dialogInstance) {

        dialogInstance.dismiss();
    }
}
