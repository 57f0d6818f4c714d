/*
 * Restarts the bargain search from page 1 on click. It clears the error view, the load flag, the
 * manager's stored hotels and the static bargain list before loading, so old pages do not mix with
 * the new results.
 */
package cn.galletra.fragment;

import android.view.View;

//重新加载监听器
class TodayBargainReloadListener implements View.OnClickListener {
    TodayBargainReloadListener(TodayBargainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The click is ignored while the loading view is showing or loading, so a reload cannot
        // overlap a running request.
        if (fragment.loadingView.isShowing() || fragment.loadingView.isLoading()) {
            return;
        }
        fragment.loadStateView.dismiss();
        fragment.isLoading = false;
        fragment.hotelSearchManager.clearHotelInfo();
        TodayBargainFragment.clearBargainCache();
        fragment.currentPage = 1;
        fragment.loadHotelList();
    }

    final TodayBargainFragment fragment;
}
