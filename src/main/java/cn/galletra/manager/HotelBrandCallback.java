/*
 * Receives the brand list requested for one city, caches it under that city's id and hands it to
 * the brandCallback of the HotelBrandManager. The city id is fixed at construction, so the cached
 * city is the one this callback's request was made for, even if loadBrands has since been called
 * for another city. Other events are forwarded with the same renaming as the other callbacks and
 * are dropped while brandCallback is null.
 */
package cn.galletra.manager;

import cn.solrira.bean.KeyWordInfo;
import cn.solrira.callback.ResultCallback;

import java.util.ArrayList;

class HotelBrandCallback implements ResultCallback < ArrayList < KeyWordInfo >> {
    final HotelBrandManager owner;
    final String cityid;

    HotelBrandCallback(HotelBrandManager manager, String cityid) {
        owner = manager;
        this.cityid = cityid;
    }

    @Override
    public void onFinish() {
        if (owner.brandCallback != null) {
            owner.brandCallback.onError("没有网络");
        }
    }

    @Override
    public void onError(Exception e) {
        if (owner.brandCallback != null) {
            owner.brandCallback.onRetry();
        }
    }

    @Override
    public void onSuccess(ArrayList < KeyWordInfo > t) {
        // Storing the list and writing both cache entries happen even when no listener is set;
        // only the final notification is guarded.
        owner.brandList = t;
        // cache the city and its brands for one day
        owner.cache.writeString("HotelBrandCity", cityid, 86400);
        owner.cache.writeObject("HotelBrand", owner.brandList, 86400);
        if (owner.brandCallback != null) {
            owner.brandCallback.onSuccess(t);
        }
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        if (owner.brandCallback != null) {
            owner.brandCallback.onError(strMsg);
        }
    }

    @Override
    public void onStatus(String msg) {
        if (owner.brandCallback != null) {
            owner.brandCallback.onError(msg);
        }
    }

    @Override
    public void onStart() {
        if (owner.brandCallback != null) {
            owner.brandCallback.onFinish();
        }
    }

    @Override
    public void onMessage(String msg) {
        if (owner.brandCallback != null) {
            owner.brandCallback.onError(msg);
        }
    }

    @Override
    public void onRetry() {
        if (owner.brandCallback != null) {
            owner.brandCallback.onCancel();
        }
    }

    @Override
    public void onCancel() {
        if (owner.brandCallback != null) {
            owner.brandCallback.onStart();
        }
    }

}
