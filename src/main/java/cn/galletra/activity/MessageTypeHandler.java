/*
 * Applies results for MessageTypeActivity's per-type message list on the handler's thread,
 * ignoring them once the activity is finishing. Codes 1 to 4 and 6 update the list and loading
 * views, code 5 reloads the current messageType, and code 7 opens the comment page. These are the
 * codes sent by MessageTypeResultCallback, MessageDeleteCallback and CommentResultCallback.
 */
package cn.galletra.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.solrira.bean.IsCommentInfo;

/**
 * 消息处理器
 */
class MessageTypeHandler extends Handler {
    final MessageTypeActivity activity;

    MessageTypeHandler(MessageTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (!activity.isFinishing()) {
            switch (msg.what) {
                case 1:
                    this.activity.loadingView.hide();
                    this.activity.listView.setVisibility(View.VISIBLE);
                    // Rows come from messageManager's current message info, not from the message
                    // itself, so that info must be set before code 1 is sent.
                    this.activity.adapter.setMessages(this.activity.messageManager.getMessageInfo().getMsgs());
                    this.activity.adapter.notifyDataSetChanged();
                    break;
                case 2:
                    this.activity.listView.setVisibility(View.GONE);
                    this.activity.loadingView.hide();
                    this.activity.loadingView.showHint(R.string.message_list_null);
                    this.activity.listView.stopLoading();
                    break;
                case 3:
                    // Unlike case 2, the error case leaves the list visible while the error hint
                    // shows.
                    this.activity.listView.setVisibility(View.VISIBLE);
                    this.activity.listView.stopLoading();
                    this.activity.loadingView.hide();
                    this.activity.loadingView.showHint(R.string.hotel_list_error);
                    break;
                case 4:
                    this.activity.listView.stopLoading();
                    break;
                case 5:
                    // Code 5, sent after a message operation, reloads the same type so the rows
                    // reflect the change.
                    this.activity.loadMessagesByType(this.activity.messageType);
                    break;
                case 6:
                    this.activity.listView.setVisibility(View.VISIBLE);
                    this.activity.listView.stopLoading();
                    this.activity.adapter.notifyDataSetChanged();
                    this.activity.loadingView.showHint(R.string.todat_trip_no_network);
                    break;
                case 7:
                    // The cast relies on the sender putting an IsCommentInfo in obj, as
                    // CommentResultCallback does.
                    IsCommentInfo info = (IsCommentInfo) msg.obj;
                    this.activity.openCommentPage(info);
                    break;
            }
        }
    }
}
