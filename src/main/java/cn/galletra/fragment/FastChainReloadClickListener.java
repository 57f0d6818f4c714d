/*
 * Restarts the fast-chain search from page 1 when tapped.
 */
package cn.galletra.fragment;

import android.view.View;

class FastChainReloadClickListener implements View.OnClickListener {
    final FastChainFragment fragment;

    FastChainReloadClickListener(FastChainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens while loadingView is busy or visible. Otherwise the manager data, the
        // static cache and paging state are all reset before loadPage, so new results do not
        // follow old rows.
        if (!fragment.loadingView.isLoading() && !fragment.loadingView.isShowing()) {
            fragment.fullLoadingView.hide();
            fragment.isLoading = false;
            fragment.hotelListManager.clearHotelInfo();
            FastChainFragment.clearCachedHotels();
            fragment.pageNumber = 1;
            fragment.loadPage();
        }
    }
}
