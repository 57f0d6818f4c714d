/*
 * Relays the result of an upable-order request to the orderCallback field of the
 * HotelPhotoManager2 that created it. The field is read on every event and skipped while it is
 * null, so it reaches whichever callback the owner holds when the response arrives.
 */
package cn.galletra.manager;

import cn.solrira.bean.UpableOrderItem;
import cn.solrira.callback.ResultCallback;

class UpableOrderBridge implements ResultCallback<UpableOrderItem> {
    final HotelPhotoManager2 owner;

    UpableOrderBridge(HotelPhotoManager2 owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(UpableOrderItem upableOrderItem) {
        if (owner.orderCallback != null) {
            owner.orderCallback.onSuccess(upableOrderItem);
        }
    }

    @Override
    public void onStart() {
        if (owner.orderCallback != null) {
            owner.orderCallback.onFinish();
        }
    }

    @Override
    public void onFinish() {
        // The error passed on is the fixed text 没有网络.
        if (owner.orderCallback != null) {
            owner.orderCallback.onError("没有网络");
        }
    }

    @Override
    public void onMessage(String s) {
        if (owner.orderCallback != null) {
            owner.orderCallback.onError(s);
        }
    }

    @Override
    public void onStatus(String s) {
        if (owner.orderCallback != null) {
            owner.orderCallback.onError(s);
        }
    }

    /**
     * Forwards nothing, so a cancel produces no callback event.
     */
    @Override
    public void onCancel() {
    }

    @Override
    public void onFailure(Throwable throwable, String s) {
        if (owner.orderCallback != null) {
            owner.orderCallback.onError(s);
        }
    }

    @Override
    public void onRetry() {
        if (owner.orderCallback != null) {
            owner.orderCallback.onCancel();
        }
    }

    @Override
    public void onError(Exception e) {
        if (owner.orderCallback != null) {
            owner.orderCallback.onRetry();
        }
    }
}
