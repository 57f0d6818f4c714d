/*
 * Handles the czHome request for BankeActivity. A result with hotels replaces czHomeList, rebuilds
 * the list and posts message 1 so BankeHandler refreshes the adapter and ends load-more. An empty
 * or null hotel list shows the my_galletra_bankenull empty text, and errors and retries show the
 * failure view.
 */
package cn.galletra.activity;

import cn.solrira.bean.CzHomeInfo;

import cn.galletra.util.Callback;

@SuppressWarnings("unused")
class BankeHomeRequestCallback implements Callback<CzHomeInfo> {
    final BankeActivity activity;

    BankeHomeRequestCallback(BankeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.loadingView.showFailure();
    }

    @Override
    public void onSuccess(CzHomeInfo result) {
        activity.hideLoading();
        if (result.getHotels() != null && result.getHotels().size() > 0) {
            // pendingPosition holds the total page count that BankeLoadMoreListener compares page
            // against; getPages must be numeric text or parseInt throws NumberFormatException.
            activity.pendingPosition = Integer.parseInt(result.getPages());
            activity.czHomeList = result.getHotels();
            activity.setupList();
            activity.handler.sendEmptyMessage(1);
        } else {
            activity.loadingView.showEmpty(R.string.my_galletra_bankenull);
        }
    }

    @Override
    public void onError(String errMsg) {
        activity.loadingView.showFailure();
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onRetry() {
        activity.loadingView.showFailure();
    }
}
