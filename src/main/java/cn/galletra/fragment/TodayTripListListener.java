/*
 * Pages the today-trip list. Pull-up checks the network, stops at the last page, and otherwise
 * loads the next page when no load is running. Pull-down calls loadTrips directly.
 */
package cn.galletra.fragment;

import cn.galletra.activity.R;
import cn.galletra.activity.widget.listview.XListView;

class TodayTripListListener implements XListView.LoadMoreListener {
    final TodayTripFragment fragment;

    TodayTripListListener(TodayTripFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        // Without a network, the hint is shown and the last-page check is skipped; the second
        // network check below then shows the hint again instead of loading.
        if (fragment.checkNetwork(fragment.context, false)) {
            //走到了最后
            int totalPage = fragment.tripManager.getPages();
            if (totalPage == fragment.currentPage) {
                fragment.tripListView.setFooterHint(R.string.no_more_todaytrip);
                return;
            }
        } else {
            fragment.loadingView.showHint(R.string.todat_trip_no_network);
        }
        //load more refresh foot
        if (!fragment.isLoading) {
            if (fragment.checkNetwork(fragment.context, false)) {
                // The page advances only with a network; for example, at currentPage 2 of 5 the
                // request is for page 3, and isLoading blocks further pulls until it is cleared.
                fragment.currentPage = fragment.currentPage + 1;
                fragment.isLoading = true;
                if (fragment.tripManager.getPages() >= fragment.currentPage) {
                    fragment.loadTrips();
                }
            } else {
                fragment.loadingView.showHint(R.string.todat_trip_no_network);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Refresh reloads without changing currentPage.
        fragment.loadTrips();
    }
}
