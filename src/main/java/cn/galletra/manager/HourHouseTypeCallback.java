/*
 * Relays a room-type price request to the callback passed in at construction, while storing a
 * successful list on the HourHouseTypeManager for getHouseTypes. Because each request gets its own
 * instance holding its own callback, overlapping loads each reach the caller that started them.
 * Other events are remapped: onStart to onFinish, onError to onRetry, onRetry to onCancel,
 * onCancel to onStart, and onFinish to a no-network error.
 */
package cn.galletra.manager;

import cn.galletra.util.Callback;
import cn.solrira.bean.HourHouseTypeItem;
import cn.solrira.callback.ResultCallback;

import java.util.ArrayList;

class HourHouseTypeCallback implements ResultCallback<ArrayList<HourHouseTypeItem>> {

    final HourHouseTypeManager manager;
    final Callback callback;

    HourHouseTypeCallback(HourHouseTypeManager manager,Callback callback){
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(ArrayList<HourHouseTypeItem> obj) {

        if (callback != null){
            // Stored only when a callback was given, so a load with a null callback leaves
            // getHouseTypes unchanged.
            manager.houseTypes = obj;
            callback.onSuccess(obj);
        }

    }

    @Override
    public void onMessage(String msg) {
        if (callback != null){
            callback.onError(msg);
        }
    }

    @Override
    public void onError(Exception e) {
        if (callback != null){
            callback.onRetry();
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {

        if (callback != null){
            callback.onError(content);
        }

    }

    @Override
    public void onStart() {
        if (callback != null){
            callback.onFinish();
        }
    }

    @Override
    public void onFinish() {

        if (callback != null){
            callback.onError("没有网络");
        }

    }

    @Override
    public void onStatus(String status) {

        if (callback != null){
            callback.onError(status);
        }

    }

    @Override
    public void onRetry() {
        if (callback != null){
            callback.onCancel();
        }
    }

    @Override
    public void onCancel() {
        if (callback != null){
            callback.onStart();
        }
    }
}
