/*
 * Reports the hotel-info request to HotelExplainFragment only as message codes on its handler, so
 * all view changes happen in ExplainHandler rather than in this callback.
 */
package cn.galletra.fragment;

import cn.galletra.util.Callback;
import cn.solrira.bean.HotelInfo;

class HotelExplainCallback implements Callback<HotelInfo> {
    final HotelExplainFragment fragment;

    HotelExplainCallback(HotelExplainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(HotelInfo object) {

        // A null result counts as not found (2); the HotelInfo object itself is not passed on with
        // message 1.
        if (object != null) {
            fragment.handler.sendEmptyMessage(1);
        } else {
            fragment.handler.sendEmptyMessage(2);
        }
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onError(String errorInfo) {
        // Errors and retries both map to message 3, which shows the retry prompt.
        fragment.handler.sendEmptyMessage(3);
    }

    @Override
    public void onRetry() {
        fragment.handler.sendEmptyMessage(3);
    }

    @Override
    public void onStart() {
        fragment.handler.sendEmptyMessage(3);
    }
}
