/*
 * Relays the unread-message count from MessageManager.loadUnreadCount to the manager's
 * unreadCallback. The field is read on every event, so the latest registered callback receives it,
 * and nothing happens while it is null.
 */
package cn.galletra.manager;

import cn.solrira.bean.MessageNoReadInfo;
import cn.solrira.callback.ResultCallback;

class UnreadBridge implements ResultCallback<MessageNoReadInfo> {
    final MessageManager owner;

    UnreadBridge(MessageManager owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(MessageNoReadInfo messageNoReadInfo) {
        if (owner.unreadCallback != null) {
            owner.unreadCallback.onSuccess(messageNoReadInfo);
        }
    }

    @Override
    public void onStart() {
        if (owner.unreadCallback != null) {
            owner.unreadCallback.onFinish();
        }
    }

    @Override
    public void onFinish() {
        // A fixed message, 没有网络, is sent as the error text.
        if (owner.unreadCallback != null) {
            owner.unreadCallback.onError("没有网络");
        }
    }

    @Override
    public void onMessage(String s) {
        if (owner.unreadCallback != null) {
            owner.unreadCallback.onError(s);
        }
    }

    @Override
    public void onStatus(String s) {
        if (owner.unreadCallback != null) {
            owner.unreadCallback.onError(s);
        }
    }

    @Override
    public void onCancel() {
        if (owner.unreadCallback != null) {
            owner.unreadCallback.onStart();
        }
    }

    /**
     * Only the message string reaches the callback.
     */
    @Override
    public void onFailure(Throwable throwable, String s) {
        if (owner.unreadCallback != null) {
            owner.unreadCallback.onError(s);
        }
    }

    @Override
    public void onRetry() {
        if (owner.unreadCallback != null) {
            owner.unreadCallback.onCancel();
        }
    }

    @Override
    public void onError(Exception e) {
        if (owner.unreadCallback != null) {
            owner.unreadCallback.onRetry();
        }
    }
}
