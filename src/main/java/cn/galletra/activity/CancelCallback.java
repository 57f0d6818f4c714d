/*
 * Handles the result of the hide-order request for AllSingleActivity. Start, finish and error each
 * hide the state view's loading indicator. A non-null success result shows a toast, empties the
 * shared orders list and loads the list again.
 */
package cn.galletra.activity;

import cn.galletra.util.Callback;

/**
 * 隐藏订单回调
 */
class CancelCallback implements Callback {
    final AllSingleActivity activity;

    CancelCallback(AllSingleActivity activity) {
        this.activity = activity;
    }

    public void onStart() {
        activity.stateView.hideLoading();
    }

    @Override
    public void onSuccess(Object result) {
        // The result is cast to String, so a success value of any other type throws
        // ClassCastException here.
        handleHideResult((String) result);
    }

    public void onFinish() {
        activity.stateView.hideLoading();
    }

    @Override
    public void onError(String content) {
        activity.stateView.hideLoading();
    }

    public void onCancel() {
    }

    /**
     * A null result is ignored: there is no toast and no reload.
     */
    public void handleHideResult(String result) {
        if (result != null) {
            activity.dismissLoading();
            activity.showToast("\u9690\u85cf\u6210\u529f\uff01\u5982\u9700\u6062\u590d\u8ba2\u5355\u8bf7\u8054\u7cfb\u5ba2\u670d");
            // 重新加载数据
            activity.stateView.showContent();
            // Orders are cleared, and the list told so, before reloading so the hidden order is
            // not left beside the new page.
            activity.orders.clear();
            activity.orderListAdapter.notifyDataSetChanged();
            activity.loadList(false);
        }
    }

    public void onRetry() {
    }
}
