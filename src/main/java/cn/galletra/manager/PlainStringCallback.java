/*
 * Relays plain-string replies from the API for AccountManager.loadTextResult to the manager's
 * stringListener, read as each event arrives. It implements the raw ResultCallback type, so
 * success arrives as Object and is cast before dispatch. Start becomes onFinish, an exception
 * becomes onRetry and a retry becomes onCancel.
 */
package cn.galletra.manager;

import cn.solrira.callback.ResultCallback;

class PlainStringCallback implements ResultCallback {

    final AccountManager manager;

    PlainStringCallback (AccountManager manager) {
        this.manager=manager;
    }


    @Override
    public void onSuccess(Object result) {
        // A non-String result throws ClassCastException; null is passed on as null.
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
            // A finish reaches the listener as an error with a fixed message.
            manager.stringListener.onError("没有网络");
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
     * This is the shared success path and is skipped when no listener is set.
     */
    public void dispatchString(String msg){
        if(manager.stringListener!=null){
            manager.stringListener.onSuccess(msg);
        }
    }

    /**
     * A cancel is ignored, unlike NotifyingStringCallback, which forwards it as onStart.
     */
    @Override
    public void onCancel() {

    }
}
