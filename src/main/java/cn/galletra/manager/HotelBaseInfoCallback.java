/*
 * Routes the events of a hotel base-info request to the baseInfoCallback of the HotelDetailManager
 * that created it, and on success stores the result on that manager before notifying. Each event
 * is dropped while baseInfoCallback is null. Start is reported as finish, error as retry, retry as
 * cancel and cancel as start.
 */
package cn.galletra.manager;

import cn.solrira.bean.HotelBaseInfo;
import cn.solrira.callback.ResultCallback;

class HotelBaseInfoCallback implements ResultCallback < HotelBaseInfo > {
    final HotelDetailManager owner;

    HotelBaseInfoCallback(HotelDetailManager manager) {
        owner = manager;
    }

    @Override
    public void onFinish() {
        if (owner.baseInfoCallback != null) {
            owner.baseInfoCallback.onError("没有网络");
        }
    }

    @Override
    public void onError(Exception e) {
        if (owner.baseInfoCallback != null) {
            owner.baseInfoCallback.onRetry();
        }
    }

    @Override
    public void onSuccess(HotelBaseInfo t) {
        if (owner.baseInfoCallback != null) {
            // The store sits inside the null check, so with no listener set the manager's baseInfo
            // and commentScores keep their earlier values.
            owner.baseInfo = t;
            owner.commentScores = t.getComment_scores();
            owner.baseInfoCallback.onSuccess(t);
        }
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        if (owner.baseInfoCallback != null) {
            owner.baseInfoCallback.onError(strMsg);
        }
    }

    @Override
    public void onStatus(String msg) {
        if (owner.baseInfoCallback != null) {
            owner.baseInfoCallback.onError(msg);
        }
    }

    @Override
    public void onStart() {
        if (owner.baseInfoCallback != null) {
            owner.baseInfoCallback.onFinish();
        }
    }

    @Override
    public void onMessage(String message) {
        // A message here is forwarded as retry, and its text is not passed on.
        if (owner.baseInfoCallback != null) {
            owner.baseInfoCallback.onRetry();
        }
    }

    @Override
    public void onRetry() {
        if (owner.baseInfoCallback != null) {
            owner.baseInfoCallback.onCancel();
        }
    }

    @Override
    public void onCancel() {
        if (owner.baseInfoCallback != null) {
            owner.baseInfoCallback.onStart();
        }
    }

}
