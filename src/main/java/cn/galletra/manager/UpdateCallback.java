/*
 * Relays the update-check request from UpdateManager.checkUpdate to the owner's updateListener,
 * read at each event so a second checkUpdate redirects events still pending from the first.
 * Message, status and failure text go to onError and the result to onSuccess unchanged; onStart
 * becomes onFinish, onFinish becomes onError with a fixed no-network message, onError becomes
 * onRetry, onRetry becomes onCancel, and onCancel becomes onStart.
 */
package cn.galletra.manager;

import cn.solrira.bean.CheckUpdateRestule;
import cn.solrira.callback.ResultCallback;

class UpdateCallback implements ResultCallback<CheckUpdateRestule> {

    final UpdateManager owner;

    UpdateCallback(UpdateManager owner) {
        this.owner = owner;
    }

    @Override
    public void onMessage(String message) {
        if (owner.updateListener != null) {
            owner.updateListener.onError(message);
        }
    }

    @Override
    public void onStart() {
        if (owner.updateListener != null) {
            owner.updateListener.onFinish();
        }
    }

    @Override
    public void onStatus(String status) {
        if (owner.updateListener != null) {
            owner.updateListener.onError(status);
        }
    }

    @Override
    public void onFailure(Throwable error, String errorResponse) {
        if (owner.updateListener != null) {
            owner.updateListener.onError(errorResponse);
        }
    }

    @Override
    public void onFinish() {
        if (owner.updateListener != null) {
            owner.updateListener.onError("没有网络");
        }
    }

    @Override
    public void onError(Exception e) {
        if (owner.updateListener != null) {
            owner.updateListener.onRetry();
        }
    }

    @Override
    public void onRetry() {
        if (owner.updateListener != null) {
            owner.updateListener.onCancel();
        }
    }

    @Override
    public void onSuccess(CheckUpdateRestule status) {
        if (owner.updateListener != null) {
            owner.updateListener.onSuccess(status);
        }
    }

    @Override
    public void onCancel() {
        if (owner.updateListener != null) {
            owner.updateListener.onStart();
        }
    }

}
