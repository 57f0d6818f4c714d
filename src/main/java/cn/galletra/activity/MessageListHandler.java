/*
 * Applies message-list outcomes to MessageActivity on the handler's thread, and only while the
 * activity is not finishing. Code 1 shows the list with the activity's messages and updates the
 * unread badge. Codes 2, 3 and 5 hide the list and show the empty, error or no-network hint, and
 * code 4 only calls stopLoading.
 */
package cn.galletra.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 消息处理器
 */
class MessageListHandler extends Handler {
    final MessageActivity activity;

    MessageListHandler(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (!activity.isFinishing()) {
            switch (msg.what) {
                case 1:
                    this.activity.loadingView.hide();
                    this.activity.listView.setVisibility(View.VISIBLE);
                    // The new list is handed to the adapter before notifyDataSetChanged, so the
                    // redraw reads it.
                    this.activity.adapter.setMessages(this.activity.messages);
                    this.activity.adapter.notifyDataSetChanged();
                    // The badge is computed from the same list just shown.
                    this.activity.updateUnreadBadge(this.activity.messages);
                    break;
                case 2:
                    // Cases 2, 3 and 5 differ only in the hint resource. Case 1 does not stop
                    // loading; MessageListResultCallback sends 4 from onFinish for that.
                    this.activity.listView.setVisibility(View.GONE);
                    this.activity.listView.stopLoading();
                    this.activity.loadingView.showHint(R.string.message_list_null);
                    break;
                case 3:
                    this.activity.listView.setVisibility(View.GONE);
                    this.activity.listView.stopLoading();
                    this.activity.loadingView.showHint(R.string.hotel_list_error);
                    break;
                case 4:
                    this.activity.listView.stopLoading();
                    break;
                case 5:
                    this.activity.listView.stopLoading();
                    this.activity.listView.setVisibility(View.GONE);
                    this.activity.loadingView.showHint(R.string.todat_trip_no_network);
                    break;
            }
        }
    }
}
