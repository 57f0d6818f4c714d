/*
 * Relays is-comment replies from the API to MessageManager.commentCallback, reading the field as
 * each event arrives. A null field drops the event. Failure, status and message events all become
 * onError with their text, and success passes the info through unchanged.
 */
package cn.galletra.manager;

import cn.solrira.bean.IsCommentInfo;
import cn.solrira.callback.ResultCallback;

class CommentCallback implements ResultCallback<IsCommentInfo> {

    final MessageManager manager;

    CommentCallback (final MessageManager manager) {
        this.manager=manager;
    }

    @Override
    public void onFinish() {
        if(manager.commentCallback !=null)
        {
            // Unlike the account adapters, the API's finish maps to onRetry rather than to an
            // error message.
            manager.commentCallback.onRetry();
        }
    }

    @Override
    public void onError(Exception error) {
        if(manager.commentCallback !=null)
        {
            // The exception object is dropped; only onRetry is signalled.
            manager.commentCallback.onRetry();
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        if(manager.commentCallback !=null)
        {
            manager.commentCallback.onError(content);
        }
    }

    @Override
    public void onStatus(String error) {
        if(manager.commentCallback !=null)
        {
            manager.commentCallback.onError(error);
        }
    }

    @Override
    public void onStart() {
        if(manager.commentCallback !=null)
        {
            // A start is forwarded as the listener's onFinish.
            manager.commentCallback.onFinish();
        }
    }

    @Override
    public void onMessage(String msg) {
        if(manager.commentCallback !=null)
        {
            manager.commentCallback.onError(msg);
        }
    }

    @Override
    public void onRetry() {
        if(manager.commentCallback !=null)
        {
            manager.commentCallback.onCancel();
        }
    }

    @Override
    public void onSuccess(IsCommentInfo info) {
        if(manager.commentCallback !=null) {
            manager.commentCallback.onSuccess(info);
        }
    }

    @Override
    public void onCancel() {
        if(manager.commentCallback !=null)
        {
            // A cancel reaches the listener as onStart.
            manager.commentCallback.onStart();
        }
    }
}
