/*
 * Relays the brand-list request of an HourBrandManager to its brandCallback field, read at each
 * event so a null value drops it. Unlike HourDemandCallback, an exception reaches the callback as
 * onError with the exception's message rather than as onRetry. Other events are remapped: onStart
 * to onFinish, onRetry to onCancel, onCancel to onStart, and onFinish to a no-network error.
 */
package cn.galletra.manager;

import cn.solrira.bean.HourBrandDemadItem;
import cn.solrira.callback.ResultCallback;

import java.util.ArrayList;

/**
 * Hour Brand Call Back
 *
 */
class HourBrandCallback implements ResultCallback<ArrayList<HourBrandDemadItem>> {

    /**
     * Source of brandCallback; demand results go through HourDemandCallback instead, so the two
     * requests do not share a listener.
     */
    final HourBrandManager manager;

    HourBrandCallback(HourBrandManager manager){
        this.manager = manager;
    }

    @Override
    public void onSuccess(ArrayList<HourBrandDemadItem> obj) {

        if (manager.brandCallback != null){
            manager.brandCallback.onSuccess(obj);
        }

    }

    @Override
    public void onMessage(String msg) {

        if (manager.brandCallback != null){
            manager.brandCallback.onError(msg);
        }

    }

    @Override
    public void onError(Exception e) {

        if (manager.brandCallback != null){
            // getMessage may return null, in which case onError receives null.
            manager.brandCallback.onError(e.getMessage());
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {

        if (manager.brandCallback != null){
            manager.brandCallback.onError(content);
        }

    }

    @Override
    public void onStart() {
        if (manager.brandCallback != null){
            manager.brandCallback.onFinish();
        }

    }

    @Override
    public void onFinish() {
        // Called only on HourRoomRequest's no-network path; a finished request comes as onStart.
        if (manager.brandCallback != null){
            manager.brandCallback.onError("没有网络");
        }
    }

    @Override
    public void onStatus(String status) {
        if (manager.brandCallback != null){
            manager.brandCallback.onError(status);
        }
    }

    @Override
    public void onRetry() {
        if (manager.brandCallback != null){
            manager.brandCallback.onCancel();
        }
    }

    @Override
    public void onCancel() {
        if (manager.brandCallback != null){
            manager.brandCallback.onStart();
        }
    }
}
