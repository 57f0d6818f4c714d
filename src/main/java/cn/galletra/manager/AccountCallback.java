/*
 * Relays account-info replies from the API to the Callback stored in
 * AccountManager.accountListener. Each event reads that field at the moment it fires, not when the
 * request began. A later loadAccount on the same manager therefore takes over events still
 * pending, and a null field drops them. Success passes the account through unchanged, while
 * several other events reach the listener under a different name.
 */
package cn.galletra.manager;

import cn.solrira.bean.MyAccount;
import cn.solrira.callback.ResultCallback;

class AccountCallback implements ResultCallback<MyAccount> {

    final AccountManager manager;

    AccountCallback (AccountManager manager) {
        this.manager=manager;
    }

    @Override
    public void onMessage(String message) {
        if(manager.accountListener !=null)
        {
            manager.accountListener.onError(message);
        }
    }

    @Override
    public void onStart() {
        if(manager.accountListener !=null)
        {
            // A start event is forwarded as the listener's onFinish.
            manager.accountListener.onFinish();
        }
    }

    @Override
    public void onStatus(String status) {
        if(manager.accountListener !=null)
        {
            manager.accountListener.onError(status);
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        if(manager.accountListener !=null)
        {
            manager.accountListener.onError(content);
        }
    }

    @Override
    public void onFinish() {
        if(manager.accountListener !=null)
        {
            // The API's finish reaches the listener as an error with a fixed message, not as
            // completion.
            manager.accountListener.onError("没有网络");
        }
    }

    @Override
    public void onError(Exception error) {
        if(manager.accountListener !=null)
        {
            // The exception object is not passed on; the listener only sees onRetry.
            manager.accountListener.onRetry();
        }
    }

    @Override
    public void onRetry() {
        if(manager.accountListener !=null)
        {
            // A retry arrives at the listener as onCancel.
            manager.accountListener.onCancel();
        }
    }

    @Override
    public void onSuccess(MyAccount account) {
        if(manager.accountListener !=null)
        {
            manager.accountListener.onSuccess(account);
        }
    }

    @Override
    public void onCancel() {
        if(manager.accountListener !=null)
        {
            // A cancel is reported as an error carrying a second fixed message.
            manager.accountListener.onError("网络超时");
        }
    }
}
