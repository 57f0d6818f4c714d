/*
 * Relays person-info replies for UserManager.loadPerson to personListener, reading the field when
 * each event fires. A newer loadPerson therefore takes over pending events, and a null field drops
 * them. Success passes the MyPerson through, and message, status and failure text all become
 * onError.
 */
package cn.galletra.manager;

import cn.solrira.bean.MyPerson;
import cn.solrira.callback.ResultCallback;

class PersonCallback implements ResultCallback<MyPerson> {

    final UserManager manager;

    PersonCallback (UserManager manager) {
        this.manager=manager;
    }

    /**
     * A cancel is swallowed; the listener is not told.
     */
    @Override
    public void onCancel() {
    }

    @Override
    public void onMessage(String message) {
        if(manager.personListener !=null)
        {
            manager.personListener.onError(message);
        }
    }

    @Override
    public void onStart() {
        if(manager.personListener !=null)
        {
            // A start reaches the listener as onFinish.
            manager.personListener.onFinish();
        }
    }

    @Override
    public void onStatus(String status) {
        if(manager.personListener !=null)
        {
            manager.personListener.onError(status);
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        if(manager.personListener !=null)
        {
            manager.personListener.onError(content);
        }
    }

    @Override
    public void onFinish() {
        if(manager.personListener !=null)
        {
            // The API's finish is reported as an error with a fixed message.
            manager.personListener.onError("没有网络");
        }
    }

    @Override
    public void onError(Exception error) {
        if(manager.personListener !=null)
        {
            // The exception is not passed on, only onRetry; a retry later becomes onCancel.
            manager.personListener.onRetry();
        }
    }

    @Override
    public void onRetry() {
        if(manager.personListener !=null)
        {
            manager.personListener.onCancel();
        }
    }

    @Override
    public void onSuccess(MyPerson person) {
        if(manager.personListener !=null)
        {
            manager.personListener.onSuccess(person);
        }
    }
}
