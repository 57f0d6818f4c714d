/*
 * Relays replies to UserManager.changePassword, which calls the API's fetchMobileToken, to
 * passwordListener. The field is read as each event arrives, so a newer changePassword takes over
 * pending events and a null field drops them. Success passes the MyPassword through, and message,
 * status and failure text become onError.
 */
package cn.galletra.manager;

import cn.solrira.bean.MyPassword;
import cn.solrira.callback.ResultCallback;

class PasswordCallback implements ResultCallback<MyPassword> {

    final UserManager manager;

    PasswordCallback (UserManager manager) {
        this.manager=manager;
    }

    @Override
    public void onMessage(String message) {
        if(manager.passwordListener !=null)
        {
            manager.passwordListener.onError(message);
        }
    }

    @Override
    public void onStart() {
        if(manager.passwordListener !=null)
        {
            // A start is forwarded as the listener's onFinish.
            manager.passwordListener.onFinish();
        }
    }

    @Override
    public void onStatus(String status) {
        if(manager.passwordListener !=null)
        {
            manager.passwordListener.onError(status);
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        if(manager.passwordListener !=null)
        {
            manager.passwordListener.onError(content);
        }
    }

    @Override
    public void onFinish() {
        if(manager.passwordListener !=null)
        {
            // The API's finish is reported as an error with a fixed message.
            manager.passwordListener.onError("没有网络");
        }
    }

    @Override
    public void onError(Exception error) {
        if(manager.passwordListener !=null)
        {
            // The exception is dropped; the listener only sees onRetry, and a retry in turn
            // becomes onCancel.
            manager.passwordListener.onRetry();
        }
    }

    @Override
    public void onRetry() {
        if(manager.passwordListener !=null)
        {
            manager.passwordListener.onCancel();
        }
    }

    @Override
    public void onSuccess(MyPassword password) {
        if(manager.passwordListener !=null)
        {
            manager.passwordListener.onSuccess(password);
        }
    }

    /**
     * A cancel is swallowed here.
     */
    @Override
    public void onCancel() {

    }
}
