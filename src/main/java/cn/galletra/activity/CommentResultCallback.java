/*
 * Forwards a comment-status lookup to MessageTypeActivity's handler as message 7, with the
 * IsCommentInfo in obj. Every other callback does nothing.
 */
package cn.galletra.activity;

import android.os.Message;

import cn.solrira.bean.IsCommentInfo;

import cn.galletra.util.Callback;

/**
 * 评论结果回调
 */
class CommentResultCallback implements Callback<IsCommentInfo> {
    final MessageTypeActivity activity;

    CommentResultCallback(MessageTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(IsCommentInfo obj) {
        Message msg = Message.obtain();
        msg.obj = obj;
        // What 7 is the code MessageTypeHandler uses to open the comment page with the
        // IsCommentInfo in msg.obj.
        msg.what = 7;
        this.activity.handler.sendMessage(msg);
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void onRetry() {

    }
}
