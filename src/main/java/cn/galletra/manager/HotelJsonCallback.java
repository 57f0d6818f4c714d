/*
 * Receives the nearby-info reply for a HotelDetailManager as a raw string, keeps it in the
 * manager's json field and tells jsonCallback only "ok"; listeners then read the data through
 * getJsonKeys or getRimInfoMap. Because the class implements the raw ResultCallback type, the
 * result arrives as an Object. Other events go to jsonCallback with the usual renaming and are
 * dropped while it is null.
 */
package cn.galletra.manager;

import cn.galletra.util.Logger;
import cn.solrira.callback.ResultCallback;

class HotelJsonCallback implements ResultCallback {
    final HotelDetailManager owner;

    HotelJsonCallback(HotelDetailManager manager) {
        owner = manager;
    }

    @Override
    public void onMessage(String message) {
        if (owner.jsonCallback != null) {
            owner
                    .jsonCallback.onError(message);
        }
    }

    @Override
    public void onStart() {
        if (owner.jsonCallback != null) {
            owner.jsonCallback.onFinish();
        }
    }

    @Override
    public void onStatus(String status) {
        if (owner.jsonCallback != null) {
            owner.jsonCallback.onError(status);
        }
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        if (owner.jsonCallback != null) {
            owner.jsonCallback.onError(t.getMessage());
        }
    }

    @Override
    public void onFinish() {
        if (owner.jsonCallback != null) {
            owner.jsonCallback.onError("没有网络");
        }
    }

    @Override
    public void onError(Exception e) {
        if (owner.jsonCallback != null) {
            owner.jsonCallback.onRetry();
        }
    }

    @Override
    public void onRetry() {
        if (owner.jsonCallback != null) {
            owner.jsonCallback.onCancel();
        }
    }

    @Override
    public void onSuccess(Object t) {
        // A result that is not a String throws ClassCastException here.
        String json = (String) t;
        handleJson(json);
    }

    @Override
    public void onCancel() {
        if (owner.jsonCallback != null) {
            owner.jsonCallback.onStart();
        }
    }

    public void handleJson(String json) {
        // Nothing is stored unless a listener is set, and a null reply is stored but no success is
        // reported for it.
        if (owner.jsonCallback != null) {
            owner.json = json;
            Logger.log("aaaa", json);
            if (json != null) {
                owner.jsonCallback.onSuccess("ok");
            }
        }
    }
}
