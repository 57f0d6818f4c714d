/*
 * Confirm and cancel handler for the delete dialog in MessageTypeActivity, where both buttons
 * dismiss the dialog. Confirming maps the activity's messageType to a category and calls
 * operateMessage with action del and the item's id.
 */
package cn.galletra.activity;

import android.app.AlertDialog;

import cn.solrira.bean.MessageItem;

import cn.galletra.manager.DialogHelper;

/**
 * 删除点击监听
 */
class MessageDeleteDialogCallback implements DialogHelper.DialogListener {
    final MessageTypeActivity owner;
    final MessageItem item;

    MessageDeleteDialogCallback(MessageTypeActivity activity, MessageItem item) {
        owner = activity;
        this.item = item;
    }

    @Override
    public void onConfirm(AlertDialog dialog) {
        dialog.dismiss();
        // Success and comment messages use category success, and checkin and checkout use alert.
        // Any other type is not deleted.
        if ("success".equals(this.owner.messageType) || "comment".equals(this.owner.messageType)) {
            this.owner.operateMessage("success", "del", this.item.getId());
        } else if ("checkin".equals(this.owner.messageType) || "checkout".equals(this.owner.messageType)) {
            this.owner.operateMessage("alert", "del", this.item.getId());
        }
    }

    @Override
    public void onCancel(AlertDialog dialog) {
        dialog.dismiss();
    }
}
