/*
 * Relays the result of a group-buy price request to the callback held by a GroupBuyManager,
 * reading that field at each event so a null callback silences it. On success it also stores the
 * list on the manager, where getGroupBuyItems later returns it. Other events are remapped rather
 * than passed through: onStart becomes onFinish, onError becomes onRetry, onRetry becomes
 * onCancel, onCancel becomes onStart, and onFinish becomes a no-network error.
 */
package cn.galletra.manager;

import cn.solrira.bean.HotelGroupBuyInfoItem;
import cn.solrira.callback.ResultCallback;

import java.util.ArrayList;

/**
 * Group Buy Call Back
 *
 */
class GroupBuyCallback implements ResultCallback<ArrayList<HotelGroupBuyInfoItem>> {

    final GroupBuyManager manager;

    GroupBuyCallback(GroupBuyManager manager){
        this.manager = manager;
    }

    @Override
    public void onSuccess(ArrayList<HotelGroupBuyInfoItem> obj) {

        // The items are stored only when a callback is set, so with no callback getGroupBuyItems
        // keeps its previous value.
        if (manager.callback != null){
            manager.groupBuyItems = obj;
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
