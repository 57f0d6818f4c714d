/*
 * Relays the open-image request from UpdateManager.fetchOpenImage to the owner's
 * openImageListener, read at each event. Unlike the update relay, onStatus is reported as onRetry.
 * The rest map as: onMessage and onFailure text to onError, onStart to onFinish, onFinish to
 * onError with a fixed no-network message, onError to onRetry, onRetry to onCancel, onCancel to
 * onStart, and the result to onSuccess unchanged.
 */
package cn.galletra.manager;

import cn.solrira.bean.OpenImagResult;
import cn.solrira.callback.ResultCallback;

class OpenImageCallback implements ResultCallback<OpenImagResult> {

    final UpdateManager owner;

    OpenImageCallback(UpdateManager owner) {
        this.owner = owner;
    }

    @Override
    public void onMessage(String message) {
        if (owner.openImageListener != null) {
            owner.openImageListener.onError(message);
        }
    }

    @Override
    public void onStart() {
        if (owner.openImageListener != null) {
            owner.openImageListener.onFinish();
        }
    }

    @Override
    public void onStatus(String status) {
        // The status string is not passed on.
        if (owner.openImageListener != null) {
            owner.openImageListener.onRetry();
        }
    }

    @Override
    public void onFailure(Throwable error, String errorResponse) {
        if (owner.openImageListener != null) {
            owner.openImageListener.onError(errorResponse);
        }
    }

    @Override
    public void onFinish() {
        if (owner.openImageListener != null) {
            owner.openImageListener.onError("没有网络");
        }
    }

    @Override
    public void onError(Exception e) {
        if (owner.openImageListener != null) {
            owner.openImageListener.onRetry();
        }
    }

    @Override
    public void onRetry() {
        if (owner.openImageListener != null) {
            owner.openImageListener.onCancel();
        }
    }

    @Override
    public void onSuccess(OpenImagResult result) {
        if (owner.openImageListener != null) {
            owner.openImageListener.onSuccess(result);
        }
    }

    @Override
    public void onCancel() {
        if (owner.openImageListener != null) {
            owner.openImageListener.onStart();
        }
    }

}
