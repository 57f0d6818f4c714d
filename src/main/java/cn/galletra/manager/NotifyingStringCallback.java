/*
 * Relays plain-string replies from the API for AccountManager.loadTextResultAlt to the manager's
 * stringListener, read as each event arrives. It implements the raw ResultCallback type, so
 * success arrives as Object and is cast to String. The remaining events are renamed in the same
 * way as in PlainStringCallback, except finish and cancel.
 */
package cn.galletra.manager;

import cn.solrira.callback.ResultCallback;

class NotifyingStringCallback implements ResultCallback {

    final AccountManager manager;

    NotifyingStringCallback (AccountManager manager) {
        this.manager=manager;
    }

    @Override
    public void onSuccess(Object result) {
        // A non-String result throws ClassCastException; a null result passes through as null.
        dispatchString((String) result);
    }

    @Override
    public void onMessage(String message) {
        if(manager.stringListener !=null)
        {
            manager.stringListener.onError(message);
        }
    }

    @Override
    public void onStart() {
        if(manager.stringListener !=null)
        {
            manager.stringListener.onFinish();
        }
    }

    @Override
    public void onStatus(String status) {
        if(manager.stringListener !=null)
        {
            manager.stringListener.onError(status);
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        if(manager.stringListener !=null)
        {
            manager.stringListener.onError(content);
        }
    }

    @Override
    public void onFinish() {
        if(manager.stringListener !=null)
        {
            // A finish becomes an error whose fixed text ends with a full-width punctuation mark,
            // unlike the other string adapters.
            manager.stringListener.onError("没有网络！");
        }
    }

    @Override
    public void onError(Exception error) {
        if(manager.stringListener !=null)
        {
            manager.stringListener.onRetry();
        }
    }

    @Override
    public void onRetry() {
        if(manager.stringListener !=null)
        {
            manager.stringListener.onCancel();
        }
    }

    /**
     * This is the shared success path, and it does nothing when no listener is set.
     */
    public void dispatchString(String msg){
        if(manager.stringListener!=null){
            manager.stringListener.onSuccess(msg);
        }
    }

    @Override
    public void onCancel() {
        if(manager.stringListener !=null)
        {
            // A cancel is forwarded as onStart, whereas PlainStringCallback ignores it.
            manager.stringListener.onStart();
        }
    }
}
