/*
 * Answers the delete dialog from CollectTuangItemLongClickListener: confirm dismisses it, calls
 * removeTuang for the captured position and then reloads the tuang collection, while cancel only
 * dismisses.
 */
package cn.galletra.activity;

import android.app.AlertDialog;

import cn.galletra.manager.DialogHelper;

class CollectTuangDeleteDialogListener implements DialogHelper.DialogListener {
    final CollectTuangItemLongClickListener parent;
    final int position;

    CollectTuangDeleteDialogListener(CollectTuangItemLongClickListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onConfirm(AlertDialog dialogInstance) {
        dialogInstance.dismiss();
        parent.activity.removeTuang(position);
        parent.activity.loadTuangCollection();

    }

    @Override
    public void onCancel(AlertDialog dialogInstance) {
        dialogInstance.dismiss();
    }
}
