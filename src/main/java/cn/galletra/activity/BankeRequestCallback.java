/*
 * Handles the Banke list request for BankeActivity: a non-empty result replaces bankeList and
 * rebuilds the list through setupList, while an empty result or an error shows the
 * my_galletra_bankenull empty text.
 */
package cn.galletra.activity;

import cn.solrira.bean.BankeResule;

import cn.galletra.util.Callback;

@SuppressWarnings("all")
class BankeRequestCallback implements Callback<BankeResule> {
    final BankeActivity activity;

    BankeRequestCallback(BankeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.loadingView.showFailure();
    }

    @Override
    public void onSuccess(BankeResule result) {
        // hideLoading runs first, so a non-empty result leaves the list visible and an empty one
        // replaces the loading state with the empty text.
        activity.hideLoading();
        if (result.getResult().size() > 0) {
            activity.bankeList = result.getResult();
            activity.setupList();
        } else {
            activity.loadingView.showEmpty(R.string.my_galletra_bankenull);
        }
    }

    @Override
    public void onError(String errMsg) {
        activity.loadingView.showEmpty(R.string.my_galletra_bankenull);
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onFinish() {

        activity.loadingView.showEmpty(R.string.network_no_link);
    }

    @Override
    public void onRetry() {

    }
}
