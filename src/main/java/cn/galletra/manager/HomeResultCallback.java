/*
 * Forwards the events of a HomeResult request to the homeListener of the HomeManager it was built
 * with, and skips each event while that listener is null. The renaming matches the button request:
 * start is reported as finish, error as retry, retry as cancel and cancel as start, and message
 * and status become error calls with their text.
 */
package cn.galletra.manager;

import cn.solrira.bean.HomeResult;
import cn.solrira.callback.ResultCallback;

class HomeResultCallback implements ResultCallback < HomeResult > {
    final HomeManager owner;

    HomeResultCallback(HomeManager homeManager) {
        owner = homeManager;
    }

    @Override
    public void onMessage(String message) {
        if (owner.homeListener != null) {
            owner.homeListener.onError(message);
        }
    }

    @Override
    public void onStart() {
        if (owner.homeListener != null) {
            owner.homeListener.onFinish();
        }
    }

    @Override
    public void onStatus(String status) {
        if (owner.homeListener != null) {
            owner.homeListener.onError(status);
        }
    }

    /**
     * Failure and finish are reported through owner.homeListener and are dropped while it is
     * null.
     */
    @Override
    public void onFailure(Throwable t, String strMsg) {
        if (owner.homeListener != null) {
            owner.homeListener.onError(strMsg);
        }
    }

    @Override
    public void onFinish() {
        if (owner.homeListener != null) {
            // Finish has no text, so the fixed no-network message is passed as the error text.
            owner.homeListener.onError("没有网络");
        }
    }

    @Override
    public void onError(Exception e) {
        if (owner.homeListener != null) {
            owner.homeListener.onRetry();
        }
    }

    @Override
    public void onRetry() {
        if (owner.homeListener != null) {
            owner.homeListener.onCancel();
        }
    }

    @Override
    public void onSuccess(HomeResult t) {
        if (owner.homeListener != null) {
            // The HomeResult is handed on as it came, and nothing is kept on the owner.
            owner.homeListener.onSuccess(t);
        }
    }

    @Override
    public void onCancel() {
        if (owner.homeListener != null) {
            owner.homeListener.onStart();
        }
    }

}
