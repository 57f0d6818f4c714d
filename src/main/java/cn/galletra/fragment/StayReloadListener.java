/*
 * Reloads the strategy on click only while the loading view is not already loading, so repeated
 * taps do not start overlapping requests.
 */
package cn.galletra.fragment;

import android.view.View;

class StayReloadListener implements View.OnClickListener {
    final StayStrategyFragment fragment;

    StayReloadListener(StayStrategyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!fragment.loadingView.isLoading()) {
            fragment.loadStrategy();
        }
    }
}
