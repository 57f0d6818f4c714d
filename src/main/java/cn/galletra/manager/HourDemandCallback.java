/*
 * Relays the demand-list request of an HourBrandManager to its demandCallback field, read at each
 * event so a null value drops it. It mirrors HourBrandCallback except that an exception is
 * reported as onRetry with no message. Remaining events are remapped: onStart to onFinish, onRetry
 * to onCancel, onCancel to onStart, and onFinish to a no-network error, while onMessage, onFailure
 * and onStatus become onError.
 */
package cn.galletra.manager;

import cn.solrira.bean.HourBrandDemadItem;
import cn.solrira.callback.ResultCallback;

import java.util.ArrayList;

/**
 * Hour Demand CallBack
 *
 */
class HourDemandCallback implements ResultCallback<ArrayList<HourBrandDemadItem>> {

    final HourBrandManager manager;

    HourDemandCallback(HourBrandManager manager){
        this.manager = manager;
    }

    @Override
    public void onSuccess(ArrayList<HourBrandDemadItem> obj) {

        // Nothing is stored on the manager; the list is only handed to the listener.
        if (manager.demandCallback != null){
            manager.demandCallback.onSuccess(obj);
        }

    }

    @Override
    public void onMessage(String msg) {

        if (manager.demandCallback != null){
            manager.demandCallback.onError(msg);
        }

    }

    @Override
    public void onError(Exception e) {

        if (manager.demandCallback != null){
            // The exception and its message are not passed on.
            manager.demandCallback.onRetry();
        }

    }

    @Override
    public void onFailure(Throwable error, String content) {

        if (manager.demandCallback != null){
            manager.demandCallback.onError(content);
        }

    }

    @Override
    public void onStart() {

        if (manager.demandCallback != null){
            manager.demandCallback.onFinish();
        }

    }

    @Override
    public void onFinish() {

        if (manager.demandCallback != null){
            manager.demandCallback.onError("没有网络");
        }

    }

    @Override
    public void onStatus(String status) {
        if (manager.demandCallback != null){
            manager.demandCallback.onError(status);
        }
    }

    @Override
    public void onRetry() {
        if (manager.demandCallback != null){
            manager.demandCallback.onCancel();
        }
    }

    @Override
    public void onCancel() {
        if (manager.demandCallback != null){
            manager.demandCallback.onStart();
        }
    }
}
