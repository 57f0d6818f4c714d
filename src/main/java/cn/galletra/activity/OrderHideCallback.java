/*
 * Handles the result of hiding an order in TuangouOrderActivity. onStart, onError and onRetry show
 * the loading view's error state, and onSuccess goes on to handleHideResult.
 */
package cn.galletra.activity;

import cn.galletra.util.Callback;

/** 隐藏回调 */
class OrderHideCallback implements Callback<String> {

    final TuangouOrderActivity activity;

    OrderHideCallback(TuangouOrderActivity activity) {
        this.activity = activity;
    }

    public void onStart() {
        activity.loadingView.showError();
    }

    public void onSuccess(String result) {
        handleHideResult(result);
    }

    public void onFinish() {
    }

    public void onCancel() {
    }

    public void onError(String message) {
        activity.loadingView.showError();
    }

    public void onRetry() {
        activity.loadingView.showError();
    }

    /**
     * 处理隐藏结果
     *
     * @param result 隐藏的result
     */
    public void handleHideResult(String result) {
        // Any non-null result counts as success. The orders are cleared before loadOrders, so the
        // list is rebuilt from the server rather than keeping the hidden order. A null result does
        // nothing.
        if (result != null) {
            activity.showContent();
            activity.showToast("隐藏成功！如需恢复订单请联系客服");
            activity.loadingView.hide();
            activity.orders.clear();
            activity.loadOrders();
        }
    }
}
