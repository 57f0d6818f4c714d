/*
 * Relays money-flow detail replies from the API, started by AccountManager.loadMoneyDetail, to
 * moneyDetailListener. It reads that field as each event fires, so a newer loadMoneyDetail takes
 * over pending events and a null field drops them. Success passes the info through. Start becomes
 * onFinish, and message, status and failure text become onError.
 */
package cn.galletra.manager;

import cn.solrira.bean.ReturnMoneyDetaInfo;
import cn.solrira.callback.ResultCallback;

class MoneyDetailCallback implements ResultCallback<ReturnMoneyDetaInfo> {

    final AccountManager manager;

    MoneyDetailCallback (AccountManager manager) {
        this.manager=manager;
    }

    @Override
    public void onMessage(String message) {
        if(manager.moneyDetailListener !=null)
        {
            manager.moneyDetailListener.onError(message);
        }
    }

    @Override
    public void onStart() {
        if(manager.moneyDetailListener !=null)
        {
            manager.moneyDetailListener.onFinish();
        }
    }

    @Override
    public void onStatus(String status) {
        if(manager.moneyDetailListener !=null)
        {
            manager.moneyDetailListener.onError(status);
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        if(manager.moneyDetailListener !=null)
        {
            manager.moneyDetailListener.onError(content);
        }
    }

    @Override
    public void onFinish() {
        if(manager.moneyDetailListener !=null)
        {
            // The API's finish reaches the listener as an error with a fixed message.
            manager.moneyDetailListener.onError("没有网络");
        }
    }

    @Override
    public void onError(Exception error) {
        if(manager.moneyDetailListener !=null)
        {
            // The exception is not passed on; the listener sees only onRetry.
            manager.moneyDetailListener.onRetry();
        }
    }

    @Override
    public void onRetry() {
        if(manager.moneyDetailListener !=null)
        {
            // A retry is forwarded as onCancel.
            manager.moneyDetailListener.onCancel();
        }
    }

    @Override
    public void onSuccess(ReturnMoneyDetaInfo info) {
        if(manager.moneyDetailListener !=null)
        {
            manager.moneyDetailListener.onSuccess(info);
        }
    }

    /**
     * A cancel is swallowed with no listener call.
     */
    @Override
    public void onCancel() {

    }
}
