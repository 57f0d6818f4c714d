/*
 * Shows the obj of every message as a toast in CommentInfoActivity, whatever its what code; obj
 * must be a String or the cast throws.
 */
package cn.galletra.activity;

import android.os.Handler;
import android.os.Message;

class CommentInfoHandler extends Handler {
    final CommentInfoActivity activity;

    CommentInfoHandler(CommentInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        String response = (String) msg.obj;
        activity.showToast(response);
    }
}
