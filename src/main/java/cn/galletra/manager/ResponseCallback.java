/*
 * Relays feedback replies for UserManager.loadBasicResponse, which calls the API's sendFeedback,
 * to responseListener. The field is read as each event fires, so a newer call takes over pending
 * events and a null field drops them. Success passes the BasicHttpResponse through, and message,
 * status and failure text become onError.
 */
package cn.galletra.manager;

import cn.solrira.bean.BasicHttpResponse;
import cn.solrira.callback.ResultCallback;

class ResponseCallback implements ResultCallback<BasicHttpResponse> {

    final UserManager manager;

    ResponseCallback (UserManager manager) {
        this.manager=manager;
    }

    @Override
    public void onMessage(String message) {
        if(manager.responseListener !=null)
        {
            manager.responseListener.onError(message);
        }
    }

    @Override
    public void onStart() {
        if(manager.responseListener !=null)
        {
            // A start is forwarded as the listener's onFinish.
            manager.responseListener.onFinish();
        }
    }

    @Override
    public void onStatus(String status) {
        if(manager.responseListener !=null)
        {
            manager.responseListener.onError(status);
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        if(manager.responseListener !=null)
        {
            manager.responseListener.onError(content);
        }
    }

    @Override
    public void onFinish() {
        if(manager.responseListener !=null)
        {
            // The API's finish becomes an error with a fixed message.
            manager.responseListener.onError("没有网络");
        }
    }

    @Override
    public void onError(Exception error) {
        if(manager.responseListener !=null)
        {
            // The exception is dropped and only onRetry is signalled; a retry becomes onCancel.
            manager.responseListener.onRetry();
        }
    }

    @Override
    public void onRetry() {
        if(manager.responseListener !=null)
        {
            manager.responseListener.onCancel();
        }
    }

    @Override
    public void onSuccess(BasicHttpResponse response) {
        if(manager.responseListener !=null)
        {
            manager.responseListener.onSuccess(response);
        }
    }

    /**
     * A cancel is swallowed.
     */
    @Override
    public void onCancel() {

    }
}
