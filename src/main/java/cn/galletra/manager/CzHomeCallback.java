/*
 * Relays the CzHomeInfo request started by BankManager.fetchCzHome to the owner's czHomeListener,
 * looked up at each event so a later fetchCzHome call redirects events still pending. Message,
 * status and failure text go to onError, the result goes to onSuccess unchanged, and the rest are
 * renamed: onStart to onFinish, onFinish to onError with a fixed no-network message, onError to
 * onRetry, onRetry to onCancel. onCancel forwards nothing.
 */
package cn.galletra.manager;

import cn.solrira.bean.CzHomeInfo;
import cn.solrira.callback.ResultCallback;

class CzHomeCallback implements ResultCallback<CzHomeInfo> {

    final BankManager owner;

    CzHomeCallback(BankManager owner) {
        this.owner = owner;
    }

    @Override
    public void onMessage(String message) {
        if (owner.czHomeListener != null) {
            owner.czHomeListener.onError(message);
        }
    }

    @Override
    public void onStart() {
        if (owner.czHomeListener != null) {
            owner.czHomeListener.onFinish();
        }
    }

    @Override
    public void onStatus(String status) {
        if (owner.czHomeListener != null) {
            owner.czHomeListener.onError(status);
        }
    }

    @Override
    public void onFailure(Throwable error, String errorResponse) {
        if (owner.czHomeListener != null) {
            owner.czHomeListener.onError(errorResponse);
        }
    }

    @Override
    public void onFinish() {
        if (owner.czHomeListener != null) {
            owner.czHomeListener.onError("没有网络");
        }
    }

    @Override
    public void onError(Exception e) {
        if (owner.czHomeListener != null) {
            owner.czHomeListener.onRetry();
        }
    }

    @Override
    public void onRetry() {
        if (owner.czHomeListener != null) {
            owner.czHomeListener.onCancel();
        }
    }

    @Override
    public void onSuccess(CzHomeInfo status) {
        if (owner.czHomeListener != null) {
            owner.czHomeListener.onSuccess(status);
        }
    }

    @Override
    public void onCancel() {
    }

}
