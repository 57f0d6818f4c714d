/*
 * Relays the uploadable-hotels request started by HotelPhotoManager2.uploadItem to the manager's
 * uploadCallback field, read at each event so a null value drops it. Unlike the photo upload
 * callback, onCancel is reported as an error with a fixed timeout message, not ignored. Other
 * events are remapped: onStart to onFinish, onError to onRetry, onRetry to onCancel, and onFinish
 * to a no-network error.
 */
package cn.galletra.manager;

import cn.solrira.bean.UploadItemBean;
import cn.solrira.callback.ResultCallback;

/**
 * 上传图片列表回掉
 *
 */
class UploadItemCallback implements ResultCallback<UploadItemBean> {

    final HotelPhotoManager2 manager;

    UploadItemCallback(HotelPhotoManager2 manager){
        this.manager = manager;
    }

    @Override
    public void onSuccess(UploadItemBean obj) {

        // The result is only handed on; nothing is stored on the manager.
        if (manager.uploadCallback != null){
            manager.uploadCallback.onSuccess(obj);
        }

    }

    @Override
    public void onMessage(String msg) {
        if (manager.uploadCallback != null){
            manager.uploadCallback.onError(msg);
        }
    }

    @Override
    public void onError(Exception e) {

        if (manager.uploadCallback != null){
            manager.uploadCallback.onRetry();
        }

    }

    @Override
    public void onFailure(Throwable error, String content) {

        if (manager.uploadCallback != null){
            manager.uploadCallback.onError(content);
        }

    }

    @Override
    public void onStart() {

        if (manager.uploadCallback != null){
            manager.uploadCallback.onFinish();
        }

    }

    @Override
    public void onFinish() {

        if (manager.uploadCallback != null){
            manager.uploadCallback.onError("没有网络");
        }

    }

    @Override
    public void onRetry() {

        if (manager.uploadCallback != null){
            manager.uploadCallback.onCancel();
        }

    }

    @Override
    public void onCancel() {

        if (manager.uploadCallback != null){
            manager.uploadCallback.onError("网络连接超时");
        }

    }

    @Override
    public void onStatus(String status) {
        if (manager.uploadCallback != null){
            manager.uploadCallback.onError(status);
        }
    }
}
