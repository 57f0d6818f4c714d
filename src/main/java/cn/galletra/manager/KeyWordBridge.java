package cn.galletra.manager;

import cn.solrira.bean.KeyWordInfo;
import cn.solrira.callback.ResultCallback;

import java.util.ArrayList;

/**
 * Handles one keyword request. type and cityId are captured at creation, so the cache is written
 * under this request's keys even if the manager has since loaded another type.
 */
class KeyWordBridge implements ResultCallback<ArrayList<KeyWordInfo>> {
    final KeyWordManager owner;
    final String type;
    final String cityId;

    KeyWordBridge(KeyWordManager owner, String type, String cityId) {
        this.owner = owner;
        this.type = type;
        this.cityId = cityId;
    }

    @Override
    public void onSuccess(ArrayList<KeyWordInfo> keyWordItems) {
        // Set on the manager before the callback runs, so getKeyWordNames and findKeyWord already
        // see the new list.
        owner.keyWords = keyWordItems;
        // These key prefixes must match keyWordCacheKey and cityCacheKey in KeyWordManager, or
        // loadKeyWords never hits the cache. The lifetime is 3600 * 24 = 86400.
        owner.cache.writeString("SearchKeyWordCity" + type, cityId, 3600 * 24);
        owner.cache.writeObject("SearchKeyWord" + type, owner.keyWords, 3600 * 24);

        if (owner.callback != null) {
            owner.callback.onSuccess(keyWordItems);
        }
    }

    @Override
    public void onCancel() {
        if (owner.callback != null) {
            owner.callback.onStart();
        }
    }

    @Override
    public void onMessage(String s) {
        if (owner.callback != null) {
            owner.callback.onError(s);
        }

    }

    @Override
    public void onStart() {
        if (owner.callback != null) {
            owner.callback.onFinish();
        }
    }

    @Override
    public void onStatus(String s) {
        if (owner.callback != null) {
            owner.callback.onError(s);
        }
    }

    @Override
    public void onFailure(Throwable throwable, String s) {
        if (owner.callback != null) {
            owner.callback.onError(s);
        }
    }

    @Override
    public void onFinish() {
        if (owner.callback != null) {
            owner.callback.onError("没有网络");
        }
    }

    @Override
    public void onError(Exception e) {
        if (owner.callback != null) {
            owner.callback.onRetry();
        }
    }

    @Override
    public void onRetry() {
        if (owner.callback != null) {
            owner.callback.onCancel();
        }
    }
}
