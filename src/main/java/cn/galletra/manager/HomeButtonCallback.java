/*
 * Relays each event of a HomeButtonBean request to the buttonListener of the HomeManager passed
 * in, and does nothing for any event while that listener is null. Events are renamed on the way:
 * start goes out as finish, error as retry, retry as cancel and cancel as start, while message,
 * status and failure all arrive as error calls carrying their text.
 */
package cn.galletra.manager;

import cn.solrira.bean.HomeButtonBean;
import cn.solrira.callback.ResultCallback;

class HomeButtonCallback implements ResultCallback < HomeButtonBean > {
    final HomeManager owner;

    HomeButtonCallback(HomeManager homeManager) {
        owner = homeManager;
    }

    @Override
    public void onMessage(String message) {
        if (owner.buttonListener != null) {
            owner.buttonListener.onError(message);
        }
    }

    @Override
    public void onStart() {
        if (owner.buttonListener != null) {
            owner.buttonListener.onFinish();
        }
    }

    @Override
    public void onStatus(String status) {
        if (owner.buttonListener != null) {
            owner.buttonListener.onError(status);
        }
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        if (owner.buttonListener != null) {
            owner.buttonListener.onError(strMsg);
        }
    }

    @Override
    public void onFinish() {
        if (owner.buttonListener != null) {
            // Finish carries no text of its own, so a fixed no-network message is sent as the
            // error text.
            owner.buttonListener.onError("没有网络");
        }
    }

    @Override
    public void onError(Exception e) {
        if (owner.buttonListener != null) {
            owner.buttonListener.onRetry();
        }
    }

    @Override
    public void onRetry() {
        if (owner.buttonListener != null) {
            owner.buttonListener.onCancel();
        }
    }

    @Override
    public void onSuccess(HomeButtonBean t) {
        if (owner.buttonListener != null) {
            // Success is the one event that passes the bean through, and nothing is stored on the
            // owner.
            owner.buttonListener.onSuccess(t);
        }
    }

    @Override
    public void onCancel() {
        if (owner.buttonListener != null) {
            owner.buttonListener.onStart();
        }
    }

}
