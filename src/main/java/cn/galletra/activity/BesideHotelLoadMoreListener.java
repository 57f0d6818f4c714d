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
        // On the last page only the footer hint changes, and no request is made.
        if (activity.searchManager.getPageCount() == activity.page) {
            activity.listView.setFooterHint(R.string.no_more_hotel);
            return;
        }

        // loadingMore blocks a second page increment until message 1 in BesideHotelHandler clears
        // it.
        if (!activity.loadingMore) {
            activity.page++;
            activity.loadingMore = true;

            if (activity.searchManager.getPageCount() >= activity.page) {
                activity.requestPage();
            }
        }
    }

    @Override
    public void onRefresh() {

    }
}
