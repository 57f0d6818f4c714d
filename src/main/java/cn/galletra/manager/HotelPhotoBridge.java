/*
 * Relays the outcome of a hotel photo request to the photoListCallback field of the
 * HotelPhotoManager2 that created it. The field is read again on every event instead of being
 * captured, so whichever callback the owner holds at that moment receives the event, and events
 * are dropped while the field is null.
 */
package cn.galletra.manager;

import cn.solrira.bean.HotelPhotoBean;
import cn.solrira.callback.ResultCallback;

class HotelPhotoBridge implements ResultCallback<HotelPhotoBean.HotelPhotoResult> {
    /**
     * The manager whose callback field is consulted on each event.
     */
    final HotelPhotoManager2 owner;

    HotelPhotoBridge(HotelPhotoManager2 owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(HotelPhotoBean.HotelPhotoResult hotelPhotoResult) {
        if (owner.photoListCallback != null) {
            owner.photoListCallback.onSuccess(hotelPhotoResult);
        }
    }

    @Override
    public void onStart() {
        if (owner.photoListCallback != null) {
            owner.photoListCallback.onFinish();
        }
    }

    @Override
    public void onFinish() {
        if (owner.photoListCallback != null) {
            owner.photoListCallback.onError("没有网络");
        }
    }

    @Override
    public void onMessage(String s) {
        if (owner.photoListCallback != null) {
            owner.photoListCallback.onError(s);
        }
    }

    @Override
    public void onStatus(String s) {
        if (owner.photoListCallback != null) {
            owner.photoListCallback.onError(s);
        }
    }

    /**
     * Forwards nothing, so after a cancel the photo callback gets no further event from this
     * bridge.
     */
    @Override
    public void onCancel() {
    }

    /**
     * Only the message string s reaches the caller; the Throwable is not passed on.
     */
    @Override
    public void onFailure(Throwable throwable, String s) {
        if (owner.photoListCallback != null) {
            owner.photoListCallback.onError(s);
        }
    }

    @Override
    public void onRetry() {
        if (owner.photoListCallback != null) {
            owner.photoListCallback.onCancel();
        }
    }

    @Override
    public void onError(Exception e) {
        if (owner.photoListCallback != null) {
            owner.photoListCallback.onRetry();
        }
    }
}
