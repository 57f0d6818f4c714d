/*
 * Appends one page of orders to TuangouOrderActivity and signals OrderMessageHandler.
 */
package cn.galletra.activity;

import android.view.View;

import cn.solrira.bean.TuangOrderResult;
import cn.galletra.util.Callback;

/** 数据回调 */
class OrderListCallback implements Callback<TuangOrderResult> {

    final TuangouOrderActivity activity;

    OrderListCallback(TuangouOrderActivity activity) {
        this.activity = activity;
    }

    public void onStart() {
        activity.loadingView.showMessage(R.string.netnull2);
    }

    public void onSuccess(TuangOrderResult result) {
        // 成功获取数据
        activity.showContent();
        // pages must be a decimal string, because parseInt throws otherwise.
        // OrderListRefreshListener compares pageNumber against this total. A non-empty page is
        // appended and message 1 redraws the list; an empty page sends 5, the no-data view.
        activity.total = Integer.parseInt(result.getPages());
        if (result.getOrders().size() > 0) {
            activity.orders.addAll(result.getOrders());
            activity.handler.sendEmptyMessage(1);
        } else {
            activity.handler.sendEmptyMessage(5);
        }
    }

    public void onFinish() {
    }

    public void onCancel() {
    }

    public void onError(String message) {
        activity.listView.setVisibility(View.GONE);
        activity.loadingView.showError();
    }

    public void onRetry() {
        activity.loadingView.showMessage(R.string.allnull);
    }
}
