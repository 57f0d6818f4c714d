/*
 * Translates trip-order request events into TodayTripHandler codes. Orders post 1 and no orders
 * post 2, while start, error and retry post 3 and finish posts 4.
 */
package cn.galletra.fragment;

import cn.galletra.util.Callback;
import cn.solrira.bean.TripOrderInfo;

class TodayTripDataCallback implements Callback<TripOrderInfo> {
    final TodayTripFragment fragment;

    TodayTripDataCallback(TodayTripFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        fragment.handler.sendEmptyMessage(3);
    }

    @Override
    public void onSuccess(TripOrderInfo data) {
        if (data.getOrders() != null && data.getOrders().size() > 0) {
            // Only whether the list is empty is checked here; the handler reads the orders from
            // tripManager instead.
            fragment.handler.sendEmptyMessage(1);
        } else {
            fragment.handler.sendEmptyMessage(2);
        }
    }

    @Override
    public void onFinish() {
        // Code 4 only stops the pull-to-refresh indicator.
        fragment.handler.sendEmptyMessage(4);
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onError(String errorString) {
        fragment.handler.sendEmptyMessage(3);
    }

    @Override
    public void onRetry() {
        fragment.handler.sendEmptyMessage(3);
    }
}
