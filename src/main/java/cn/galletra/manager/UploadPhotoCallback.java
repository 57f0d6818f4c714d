/*
 * Relays the request started by HotelPhotoManager2.uploadPhoto to the manager's photoCallback
 * field, read at each event so a null value drops it. Most events are remapped: onStart becomes
 * onFinish, onError becomes onRetry, onRetry becomes onCancel, onFinish becomes a no-network
 * error, and onMessage, onFailure and onStatus become onError.
 */
package cn.galletra.manager;

import cn.solrira.bean.IimageBean;
import cn.solrira.callback.ResultCallback;

/**
 * 上传图片回调
 *
 */
class UploadPhotoCallback implements ResultCallback<IimageBean> {

    final HotelPhotoManager2 manager;

    UploadPhotoCallback(HotelPhotoManager2 manager){
        this.manager = manager;
    }

    @Override
    public void onSuccess(IimageBean obj) {

        if (manager.photoCallback != null){
            // Nothing is stored on the manager; the image bean goes only to the callback.
            manager.photoCallback.onSuccess(obj);
        }

    }

    @Override
    public void onMessage(String msg) {

        if (manager.photoCallback != null){
            manager.photoCallback.onError(msg);
        }

    }

    @Override
    public void onError(Exception e) {

        if (manager.photoCallback != null){
            manager.photoCallback.onRetry();
        }

    }

    @Override
    public void onFailure(Throwable error, String content) {

        if (manager.photoCallback != null){
            manager.photoCallback.onError(content);
        }

    }

    @Override
    public void onStart() {

        if (manager.photoCallback != null){
            manager.photoCallback.onFinish();
        }

    }

    @Override
    public void onFinish() {

        if (manager.photoCallback != null){
            manager.photoCallback.onError("没有网络");
        }

    }

    @Override
    public void onRetry() {
        if (manager.photoCallback != null){
            manager.photoCallback.onCancel();
        }
    }

    /**
     * Does nothing: unlike UploadItemCallback, a cancel from the request itself is not reported to
     * photoCallback.
     */
    @Override
    public void onCancel() {

    }

    @Override
    public void onStatus(String status) {

        if (manager.photoCallback != null){
            manager.photoCallback.onError(status);
        }

    }
}
