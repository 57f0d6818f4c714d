/*
 * Requests the next page of BesideHotelActivity's hotels on load-more, and sets the no_more_hotel
 * footer hint instead once page equals the search manager's page count.
 */
package cn.galletra.activity;

import cn.galletra.activity.widget.listview.XListView;

@SuppressWarnings("unused")
class BesideHotelLoadMoreListener implements XListView.LoadMoreListener {
    final BesideHotelActivity activity;

    BesideHotelLoadMoreListener(BesideHotelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        if (activity.searchManager.getPageCount() == activity.page) {
            activity.listView.setFooterHint(R.string.no_more_hotel);
            return;
        }

        // loadingMore blocks a second page increment until BesideHotelHandler clears it (message 1,
        // or 3 and 4 during a load-more).
        if (!activity.loadingMore) {
            activity.page++;
            activity.loadingMore = true;

            // With a page count of 3 and page 2, page becomes 3, which is not above the count, so
            // requestPage runs.
            if (activity.searchManager.getPageCount() >= activity.page) {
                activity.requestPage();
            }
        }
    }

    @Override
    public void onRefresh() {

    }
}
