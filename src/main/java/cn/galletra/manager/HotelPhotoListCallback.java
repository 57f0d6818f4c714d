/*
 * Relays a hotel photo-list request's events to the morePhotoCallback field of a
 * HotelPhotoManager, reading it at each event so a null value drops the event. Success stores the
 * whole result in morePhotoInfo and appends its list to morePhotoList, so successive results
 * accumulate there. Most events are remapped as in the sibling callbacks, and onStatus treats one
 * specific status text as a case for onRetry rather than an error.
 */
package cn.galletra.manager;

import cn.galletra.activity.R;
import cn.solrira.bean.HotelDetailPhotoListInfo;
import cn.solrira.callback.ResultCallback;

/**
 * More Photo Call Back
 *
 */
class HotelPhotoListCallback implements ResultCallback<HotelDetailPhotoListInfo> {

    final HotelPhotoManager manager;

    HotelPhotoListCallback(HotelPhotoManager manager){
        this.manager = manager;
    }

    @Override
    public void onSuccess(HotelDetailPhotoListInfo obj) {

        if (manager.morePhotoCallback != null){
            manager.morePhotoInfo = obj;
            manager.morePhotoCallback.onSuccess(obj);
            // Runs after the callback's onSuccess, so during that call morePhotoList does not yet
            // contain this result's photos.
            manager.morePhotoList.addAll(obj.getList());
        }

    }

    @Override
    public void onMessage(String msg) {
        if (manager.morePhotoCallback != null){
            manager.morePhotoCallback.onError(msg);
        }
    }

    @Override
    public void onError(Exception e) {

        if (manager.morePhotoCallback != null){
            manager.morePhotoCallback.onRetry();
        }

    }

    @Override
    public void onFailure(Throwable error, String content) {
        if (manager.morePhotoCallback != null){
            manager.morePhotoCallback.onError(content);
        }
    }

    @Override
    public void onStart() {

        if (manager.morePhotoCallback != null){
            manager.morePhotoCallback.onFinish();
        }

    }

    @Override
    public void onFinish() {

        // Unlike the other callbacks, the no-network text here comes from the app's string
        // resources, looked up through the manager's context.
        if (manager.morePhotoCallback != null)
            manager.morePhotoCallback.onError(manager.context.getResources().getString(R.string.no_network));

    }

    @Override
    public void onRetry() {

        if (manager.morePhotoCallback != null){
            manager.morePhotoCallback.onCancel();
        }

    }

    @Override
    public void onCancel() {
        if (manager.morePhotoCallback != null){
            manager.morePhotoCallback.onStart();
        }

    }

    @Override
    public void onStatus(String status) {

        if (manager.morePhotoCallback != null){

            if (status.equals("没有数据返回")){
                manager.morePhotoCallback.onRetry();
            } else {
                manager.morePhotoCallback.onError(status);
            }

        }

    }
}
