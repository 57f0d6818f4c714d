/*
 * Relays the message list returned by MessageManager.loadMessages to the manager's
 * messageListCallback, read on every event. On success it also stores the list as the manager's
 * currentMessages, so getMessageInfo can return it later.
 */
package cn.galletra.manager;

import cn.solrira.bean.MessageInfo;
import cn.solrira.callback.ResultCallback;

class MessageInfoBridge implements ResultCallback<MessageInfo> {
    final MessageManager owner;

    MessageInfoBridge(MessageManager owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(MessageInfo messageInfo) {
        if (owner.messageListCallback != null) {
            // currentMessages is updated only when a callback is registered; with a null callback,
            // getMessageInfo keeps returning the previous list.
            owner.currentMessages = messageInfo;
            owner.messageListCallback.onSuccess(messageInfo);
        }
    }

    @Override
    public void onStart() {
        if (owner.messageListCallback != null) {
            owner.messageListCallback.onFinish();
        }
    }

    @Override
    public void onFinish() {
        if (owner.messageListCallback != null) {
            owner.messageListCallback.onRetry();
        }
    }

    @Override
    public void onMessage(String s) {
        if (owner.messageListCallback != null) {
            owner.messageListCallback.onError(s);
        }
    }

    @Override
    public void onStatus(String s) {
        if (owner.messageListCallback != null) {
            owner.messageListCallback.onError(s);
        }
    }

    @Override
    public void onCancel() {
        if (owner.messageListCallback != null) {
            owner.messageListCallback.onStart();
        }
    }

    /**
     * Only the message string is forwarded.
     */
    @Override
    public void onFailure(Throwable throwable, String s) {
        if (owner.messageListCallback != null) {
            owner.messageListCallback.onError(s);
        }
    }

    @Override
    public void onRetry() {
        if (owner.messageListCallback != null) {
            owner.messageListCallback.onCancel();
        }
    }

    @Override
    public void onError(Exception e) {
        if (owner.messageListCallback != null) {
            owner.messageListCallback.onRetry();
        }
    }
}
