/*
 * Relays the result of MessageManager.loadMessageBeans to the manager's messageBeanCallback. The
 * field is read on every event, so the callback stored by the latest loadMessageBeans call
 * receives it, and events are dropped while the field is null.
 */
package cn.galletra.manager;

import cn.solrira.bean.MessageBean;
import cn.solrira.callback.ResultCallback;

class MessageBeanBridge implements ResultCallback<MessageBean> {
    /**
     * The manager whose messageBeanCallback field receives every event.
     */
    final MessageManager owner;

    MessageBeanBridge(MessageManager owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(MessageBean bean) {
        if (owner.messageBeanCallback != null) {
            owner.messageBeanCallback.onSuccess(bean);
        }
    }

    @Override
    public void onStart() {
        if (owner.messageBeanCallback != null) {
            owner.messageBeanCallback.onFinish();
        }
    }

    @Override
    public void onFinish() {
        if (owner.messageBeanCallback != null) {
            owner.messageBeanCallback.onRetry();
        }
    }

    @Override
    public void onMessage(String s) {
        if (owner.messageBeanCallback != null) {
            owner.messageBeanCallback.onError(s);
        }
    }

    @Override
    public void onStatus(String s) {
        if (owner.messageBeanCallback != null) {
            owner.messageBeanCallback.onError(s);
        }
    }

    @Override
    public void onCancel() {
        if (owner.messageBeanCallback != null) {
            owner.messageBeanCallback.onStart();
        }
    }

    /**
     * Only the message text is passed on; the Throwable is discarded.
     */
    @Override
    public void onFailure(Throwable throwable, String s) {
        if (owner.messageBeanCallback != null) {
            owner.messageBeanCallback.onError(s);
        }
    }

    @Override
    public void onRetry() {
        if (owner.messageBeanCallback != null) {
            owner.messageBeanCallback.onCancel();
        }
    }

    @Override
    public void onError(Exception e) {
        if (owner.messageBeanCallback != null) {
            owner.messageBeanCallback.onRetry();
        }
    }
}
