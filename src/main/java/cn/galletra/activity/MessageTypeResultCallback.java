/*
 * Turns the per-type message response into handler codes for MessageTypeActivity. Code 1 means
 * messages are present and 2 means the list is null or empty; 3 is sent on start, error and retry,
 * and 4 on finish. The messages are not stored here, because MessageTypeHandler reads them from
 * the activity's messageManager.
 */
package cn.galletra.activity;

import cn.solrira.bean.MessageInfo;

import cn.galletra.util.Callback;

/**
 * 消息列表回调
 */
class MessageTypeResultCallback implements Callback<MessageInfo> {
    final MessageTypeActivity activity;

    MessageTypeResultCallback(MessageTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        this.activity.handler.sendEmptyMessage(3);
    }

    @Override
    public void onSuccess(MessageInfo obj) {
        // A size of zero is treated the same as a null list, e.g. an empty response sends 2.
        if (obj.getMsgs() == null || obj.getMsgs().size() <= 0) {
            this.activity.handler.sendEmptyMessage(2);
        } else {
            this.activity.handler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onFinish() {
        this.activity.handler.sendEmptyMessage(4);
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onError(String message) {
        this.activity.handler.sendEmptyMessage(3);
    }

    @Override
    public void onRetry() {
        this.activity.handler.sendEmptyMessage(3);
    }
}
