/*
 * Completes one keyword request for KeyWordManager. On success it stores the list on the manager
 * and writes it, with its city id, to the disk cache. It then relays that result, or any failure
 * event, to the callback captured for this request.
 */
package cn.galletra.manager;

import cn.galletra.util.Callback;
import cn.solrira.bean.KeyWordInfo;
import cn.solrira.callback.ResultCallback;

import java.util.ArrayList;

/**
 * Handles one keyword request. type, cityId and the callback are captured at creation, so the
 * cache is written under this request's keys and the answer reaches this request's caller even if
 * the manager has since loaded another type.
 */
class KeyWordBridge implements ResultCallback<ArrayList<KeyWordInfo>> {
    final KeyWordManager owner;
    final String type;
    final String cityId;
    final Callback<ArrayList<KeyWordInfo>> callback;

    KeyWordBridge(KeyWordManager owner, String type, String cityId, Callback<ArrayList<KeyWordInfo>> callback) {
        this.owner = owner;
        this.type = type;
        this.cityId = cityId;
        this.callback = callback;
    }

    @Override
    public void onSuccess(ArrayList<KeyWordInfo> keyWordItems) {
        // Stores the list on the manager so getKeyWordNames and findKeyWord see it. The two cache
        // keys are built exactly as loadKeyWords reads them, cityCacheKey + type and
        // keyWordCacheKey + type. A later load for the same type and city can therefore be
        // answered from the cache.
        owner.keyWords = keyWordItems;
        // 3600 * 24 = 86400 is handed to the cache as the lifetime of both entries, so the city id
        // and the list are written with the same value.
        owner.cache.writeString("SearchKeyWordCity" + type, cityId, 3600 * 24);
        owner.cache.writeObject("SearchKeyWord" + type, owner.keyWords, 3600 * 24);

        if (callback != null) {
            callback.onSuccess(keyWordItems);
        }
    }

    @Override
    public void onCancel() {
        if (callback != null) {
            callback.onStart();
        }
    }

    @Override
    public void onMessage(String s) {
        if (callback != null) {
            callback.onError(s);
        }

    }

    @Override
    public void onStart() {
        if (callback != null) {
            callback.onFinish();
        }
    }

    @Override
    public void onStatus(String s) {
        if (callback != null) {
            callback.onError(s);
        }
    }

    @Override
    public void onFailure(Throwable throwable, String s) {
        // Only the message text is forwarded; the Throwable is dropped.
        if (callback != null) {
            callback.onError(s);
        }
    }

    @Override
    public void onFinish() {
        if (callback != null) {
            callback.onError("没有网络");
        }
    }

    @Override
    public void onError(Exception e) {
        if (callback != null) {
            callback.onRetry();
        }
    }

    @Override
    public void onRetry() {
        if (callback != null) {
            callback.onCancel();
        }
    }
}
