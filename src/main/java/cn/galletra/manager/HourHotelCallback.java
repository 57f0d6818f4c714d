/*
 * Delivers one page of hour-hotel results to an HourHotelManager: on success it records the page
 * as lastInfo, which getPageCount reads, appends its hotels to the manager's running list, then
 * calls the manager's callback. Other events are remapped to the callback as in the sibling
 * callbacks, with onStart becoming onFinish, onError becoming onRetry and onFinish becoming a
 * no-network error.
 */
package cn.galletra.manager;

import cn.solrira.bean.HourHotelInfo;
import cn.solrira.callback.ResultCallback;

class HourHotelCallback implements ResultCallback<HourHotelInfo> {

    final HourHotelManager manager;

    HourHotelCallback(HourHotelManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(HourHotelInfo obj) {

        if (manager.callback != null){
            // Overwritten by each page delivered while a callback is set, so getPageCount reflects
            // the latest such response.
            manager.lastInfo = obj;
            // This page is appended before the listener runs too, so getHotels inside onSuccess
            // already holds it. Nothing is stored when no listener is set.
            manager.hotels.addAll(obj.getHotels());
            manager.callback.onSuccess(obj);
        }

    }

    @Override
    public void onMessage(String msg) {

        if (manager.callback != null){
            manager.callback.onError(msg);
        }

    }

    @Override
    public void onError(Exception e) {
        // The exception is not passed on; the callback only gets onRetry.
        if (manager.callback != null){
            manager.callback.onRetry();
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {

        if (manager.callback != null){
            manager.callback.onError(content);
        }

    }

    @Override
    public void onStart() {

        if (manager.callback != null){
            manager.callback.onFinish();
        }

    }

    @Override
    public void onFinish() {

        if (manager.callback != null){
            manager.callback.onError("没有网络");
        }

    }

    @Override
    public void onRetry() {
        if (manager.callback != null){
            manager.callback.onCancel();
        }
    }

    @Override
    public void onCancel() {
        if (manager.callback != null){
            manager.callback.onStart();
        }
    }

    @Override
    public void onStatus(String status) {

        if (manager.callback != null){
            manager.callback.onError(status);
        }

    }
}
