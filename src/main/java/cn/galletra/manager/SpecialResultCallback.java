/*
 * Relays app-list replies for UserManager.loadSpecialResult, which calls the API's fetchAppList,
 * to resultListener. The field is read as each event fires, and a null field drops the event.
 * Success passes the SpecialResult through, and message, status and failure text become onError.
 */
package cn.galletra.manager;

import cn.solrira.bean.SpecialResult;
import cn.solrira.callback.ResultCallback;

class SpecialResultCallback implements ResultCallback<SpecialResult> {

    final UserManager manager;

    SpecialResultCallback (UserManager manager) {
        this.manager=manager;
    }

    @Override
    public void onMessage(String message) {
        if(manager.resultListener !=null)
        {
            manager.resultListener.onError(message);
        }
    }

    @Override
    public void onStart() {
        if(manager.resultListener !=null)
        {
            // A start is forwarded as onFinish, so the listener can receive onFinish more than
            // once per request.
            manager.resultListener.onFinish();
        }
    }

    @Override
    public void onStatus(String status) {
        if(manager.resultListener !=null)
        {
            manager.resultListener.onError(status);
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        if(manager.resultListener !=null)
        {
            manager.resultListener.onError(content);
        }
    }

    @Override
    public void onFinish() {
        if(manager.resultListener !=null)
        {
            // Unlike the other UserManager adapters, a finish stays a finish here instead of
            // becoming an error message.
            manager.resultListener.onFinish();
        }
    }

    @Override
    public void onError(Exception error) {
        if(manager.resultListener !=null)
        {
            // An exception also ends as onFinish with no error object, so the listener sees it as
            // an ordinary finish.
            manager.resultListener.onFinish();
        }
    }

    @Override
    public void onRetry() {
        if(manager.resultListener !=null)
        {
            manager.resultListener.onCancel();
        }
    }

    @Override
    public void onSuccess(SpecialResult result) {
        if(manager.resultListener !=null)
        {
            manager.resultListener.onSuccess(result);
        }
    }

    /**
     * A cancel is swallowed.
     */
    @Override
    public void onCancel() {

    }
}
