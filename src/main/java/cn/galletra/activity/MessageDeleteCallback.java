/*
 * Handles the result of a message operation for MessageTypeActivity. On success it shows a toast,
 * clears the message manager and sends code 5, which MessageTypeHandler turns into a reload of the
 * current message type. onFinish sends 5 as well, and an error shows the returned text as a toast.
 */
package cn.galletra.activity;

import cn.galletra.util.Callback;

/**
 * 消息操作回调
 */
class MessageDeleteCallback implements Callback<String> {
    final MessageTypeActivity activity;

    MessageDeleteCallback(MessageTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(String result) {
        this.activity.showToast("操作成功！");
        this.activity.messageManager.clearMessages();
        this.activity.handler.sendEmptyMessage(5);
    }

    @Override
    public void onFinish() {
        this.activity.handler.sendEmptyMessage(5);
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onError(String result) {
        this.activity.showToast("" + result);
    }

    @Override
    public void onRetry() {

    }
}
