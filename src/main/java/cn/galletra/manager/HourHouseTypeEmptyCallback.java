/*
 * Receives the result of the house-type tracking post and ignores it: every handler does nothing
 * beyond the cast in onSuccess, so no outcome of that request reaches any caller.
 */
package cn.galletra.manager;

import cn.solrira.callback.ResultCallback;

/**
 * 空回调
 *
 */
class HourHouseTypeEmptyCallback implements ResultCallback{

    final HourHouseTypeManager manager;

    HourHouseTypeEmptyCallback(HourHouseTypeManager manager){
        this.manager = manager;
    }

    @Override
    public void onSuccess(Object obj) {
        // Casts to String first, so a non-String result throws ClassCastException even though
        // onResult does nothing.
        onResult((String) obj);
    }

    @Override
    public void onFailure(Throwable error, String content) {

    }

    public void onResult(String result) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onMessage(String msg) {

    }

    @Override
    public void onError(Exception e) {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onStatus(String status) {

    }
}
