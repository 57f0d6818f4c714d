/*
 * Handles one page of hotel photos for a HotelPhotoManager: on success it records the page info,
 * notifies photoCallback and appends the page's items to photoList. Events are skipped while
 * photoCallback is null and are otherwise renamed as in the other callbacks. The no-network text
 * is read from the app's string resources through the owner's context.
 */
package cn.galletra.manager;

import cn.galletra.activity.R;
import cn.solrira.bean.HotelDetailPhotoListInfo;
import cn.solrira.callback.ResultCallback;

class HotelPhotoCallback implements ResultCallback < HotelDetailPhotoListInfo > {
    final HotelPhotoManager owner;

    HotelPhotoCallback(HotelPhotoManager manager) {
        owner = manager;
    }

    @Override
    public void onFinish() {
        if (owner.photoCallback != null) {
            owner.photoCallback.onError(owner.context.getResources().getString(R.string.no_network));
        }
    }

    @Override
    public void onError(Exception e) {
        if (owner.photoCallback != null) {
            owner.photoCallback.onRetry();
        }
    }

    @Override
    public void onSuccess(HotelDetailPhotoListInfo t) {
        if (owner.photoCallback != null) {
            owner.photoInfo = t;
            // The listener runs before the new items are appended, so photoList read inside its
            // onSuccess does not yet hold this page.
            owner.photoCallback.onSuccess(t);
            owner.photoList.addAll(t.getList());
        }

    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        if (owner.photoCallback != null) {
            owner.photoCallback.onError(strMsg);
        }
    }

    @Override
    public void onStatus(String msg) {
        if (owner.photoCallback != null) {
            // One exact status text, saying that no data came back, is sent as retry, and any
            // other status is passed on as error text; msg must be non-null because equals is
            // called on it.
            if (msg.equals("没有数据返回")) {
                owner.photoCallback.onRetry();
            } else {
                owner.photoCallback.onError(msg);
            }
        }
    }

    @Override
    public void onStart() {
        if (owner.photoCallback != null) {
            owner.photoCallback.onFinish();
        }
    }

    @Override
    public void onMessage(String message) {
        if (owner.photoCallback != null) {
            owner.photoCallback.onError(message);
        }
    }

    @Override
    public void onRetry() {
        if (owner.photoCallback != null) {
            owner.photoCallback.onCancel();
        }
    }

    @Override
    public void onCancel() {
        if (owner.photoCallback != null) {
            owner.photoCallback.onStart();
        }
    }

}
