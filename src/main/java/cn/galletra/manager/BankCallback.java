/*
 * Adapts the bank-card list request's ResultCallback to the Callback that BankManager holds in
 * bankListener. The listener is read from the owner at every event rather than captured, so if
 * fetchBankeList is called again before this request ends, its events reach the newer listener.
 * Message, status and failure text go to onError and the result to onSuccess; onStart becomes
 * onFinish, onFinish becomes onError with a fixed no-network message, onError becomes onRetry,
 * onRetry becomes onCancel, and onCancel is not forwarded.
 */
package cn.galletra.manager;

import cn.solrira.bean.BankeResule;
import cn.solrira.callback.ResultCallback;

class BankCallback implements ResultCallback<BankeResule> {

    final BankManager owner;

    BankCallback(BankManager owner) {
        this.owner = owner;
    }

    @Override
    public void onMessage(String message) {
        if (owner.bankListener != null) {
            owner.bankListener.onError(message);
        }
    }

    @Override
    public void onStart() {
        if (owner.bankListener != null) {
            owner.bankListener.onFinish();
        }
    }

    @Override
    public void onStatus(String status) {
        if (owner.bankListener != null) {
            owner.bankListener.onError(status);
        }
    }

    @Override
    public void onFailure(Throwable error, String errorResponse) {
        if (owner.bankListener != null) {
            owner.bankListener.onError(errorResponse);
        }
    }

    @Override
    public void onFinish() {
        if (owner.bankListener != null) {
            owner.bankListener.onError("没有网络");
        }
    }

    @Override
    public void onError(Exception e) {
        if (owner.bankListener != null) {
            owner.bankListener.onRetry();
        }
    }

    @Override
    public void onRetry() {
        if (owner.bankListener != null) {
            owner.bankListener.onCancel();
        }
    }

    @Override
    public void onSuccess(BankeResule status) {
        if (owner.bankListener != null) {
            owner.bankListener.onSuccess(status);
        }
    }

    @Override
    public void onCancel() {
    }

}
