/*
 * Relays the bank-card deletion request started by BankManager.fetchStringResult to the owner's
 * stringListener, read afresh at each event. onSuccess casts the raw result to String and hands it
 * to onSuccess via handleResult, so a result of another type throws ClassCastException. Message,
 * status and failure text go to onError; onStart becomes onFinish, onFinish becomes onError with a
 * fixed no-network message, onError becomes onRetry, onRetry becomes onCancel, and onCancel is
 * dropped.
 */
package cn.galletra.manager;

import cn.solrira.callback.ResultCallback;

@SuppressWarnings("unchecked")
class StringCallback implements ResultCallback {
    final BankManager owner;

    StringCallback(BankManager owner) {
        this.owner = owner;
    }

    @Override
    public void onMessage(String message) {
        if (owner.stringListener != null) {
            owner.stringListener.onError(message);
        }
    }

    @Override
    public void onStart() {
        if (owner.stringListener != null) {
            owner.stringListener.onFinish();
        }
    }

    @Override
    public void onStatus(String status) {
        if (owner.stringListener != null) {
            owner.stringListener.onError(status);
        }
    }

    @Override
    public void onFailure(Throwable error, String errorResponse) {
        if (owner.stringListener != null) {
            owner.stringListener.onError(errorResponse);
        }
    }

    @Override
    public void onFinish() {
        if (owner.stringListener != null) {
            owner.stringListener.onError("没有网络");
        }
    }

    @Override
    public void onError(Exception e) {
        if (owner.stringListener != null) {
            owner.stringListener.onRetry();
        }
    }

    @Override
    public void onRetry() {
        if (owner.stringListener != null) {
            owner.stringListener.onCancel();
        }
    }

    @Override
    public void onSuccess(Object status) {
        handleResult((String) status);
    }

    @Override
    public void onCancel() {
    }

    public void handleResult(String status) {
		if (owner.stringListener != null) {
			owner.stringListener.onSuccess(status);
		}
	}
}
