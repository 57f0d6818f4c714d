/*
 * Receives the raw city-list response for a CityListManager, parses it through the manager, caches
 * it and reports it to the manager's callback; other request events are relayed to that same
 * callback. Success writes into the manager's cityList and cache fields, so it shares state with
 * loadCityList instead of returning anything.
 */
package cn.galletra.manager;

import cn.solrira.callback.ResultCallback;

class CityListCallback implements ResultCallback {

    final CityListManager manager;

    CityListCallback(CityListManager manager){
        this.manager = manager;
    }

    @Override
    public void onSuccess(Object obj) {
        // The request must deliver a String here; any other type throws ClassCastException before
        // parsing starts.
        onCityListLoaded((String) obj);
    }

    public void onCityListLoaded(String result){

        manager.cityList = manager.parseCityList(result);

        // Stored under the same key that loadCityList reads, so a later load can return it without
        // a request; the cache is written even when no callback is set.
        manager.cache.writeObject("HourHotelSelectCity",manager.cityList,604800);

        if (manager.callback != null){
            manager.callback.onSuccess(manager.cityList);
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
