/*
 * Handles taps on rows of MessageTypeActivity. A row whose is_read is "0" is first sent to
 * operateMessage with action mod. Comment messages then lead to a comment check, or to the login
 * screen when no user is logged in. All other types open the order detail.
 */
package cn.galletra.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.solrira.bean.MessageItem;

/**
 * 项点击监听
 */
class MessageTypeItemClickListener implements AdapterView.OnItemClickListener {
    final MessageTypeActivity activity;

    MessageTypeItemClickListener(MessageTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
        // pos - 1 skips the list's first row, e.g. pos 1 reads message 0.
        MessageItem item = this.activity.messageManager.getMessageInfo().getMsgs().get(pos - 1);
        if (item.getIs_read().equals("0")) {
            // Same category mapping as deletion: success and comment use success, and checkin and
            // checkout use alert.
            if ("success".equals(this.activity.messageType) || "comment".equals(this.activity.messageType)) {
                this.activity.operateMessage("success", "mod", item.getId());
            } else if ("checkin".equals(this.activity.messageType) || "checkout".equals(this.activity.messageType)) {
                this.activity.operateMessage("alert", "mod", item.getId());
            }
        }
        if ("comment".equals(this.activity.messageType)) {
            // selectedItem is set before branching, so it holds the tapped message in both the
            // check and the login path.
            this.activity.selectedItem = item;
            if (this.activity.application.isLoggedIn()) {
                this.activity.checkComment(this.activity.application.getLoginUserId(), this.activity.application.getUserToken(), item.getOrderid());
            } else {
                Intent intent = new Intent(this.activity, LoginActivity.class);
                intent.putExtra("flag", "消息点评");
                intent.putExtra("item", item);
                // Started for a result with request code 15, carrying the flag text and the tapped
                // message as extras.
                this.activity.startActivityForResultWithAnim(intent, 15, true);
            }
        } else {
            this.activity.openOrderDetail(item);
        }
    }
}
