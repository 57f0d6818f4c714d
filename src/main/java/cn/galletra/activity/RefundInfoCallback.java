/*
 * Loads the refund detail for RetirnMoneyInfoActivity. The loading view shows the netnull message
 * when the request starts, hides on success, and shows the error text on failure.
 */
package cn.galletra.activity;

import cn.solrira.bean.ReturnMoneyDetaInfo;

import cn.galletra.util.Callback;

class RefundInfoCallback implements Callback<ReturnMoneyDetaInfo> {
    final RetirnMoneyInfoActivity activity;

    RefundInfoCallback(RetirnMoneyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.loadingView.showMessage(R.string.netnull);
    }

    @Override
    public void onSuccess(ReturnMoneyDetaInfo response) {
        activity.loadingView.hide();
        // A null response only hides the loading view, so detail and the bound views keep their
        // previous values.
        if (response != null) {
            activity.detail = response;
            activity.bindDetail();
        }
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void onError(String error) {
        activity.loadingView.showMessage(error);
    }
}
