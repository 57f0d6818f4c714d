package cn.galletra.activity;

import cn.galletra.activity.widget.listview.XListView;

/**
 * 加载更多钟点房酒店
 */
class HourHotelLoadMoreListener implements XListView.LoadMoreListener {
    final HourHotelResultActivity activity;

    HourHotelLoadMoreListener(HourHotelResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // On the last page only the footer hint is shown; otherwise the next page is requested.
        if (activity.hotelListManager.getPageCount() <= activity.pageIndex) {
            activity.hotelListView.setFooterHint(R.string.no_more_hotel);
            return;
        }
        activity.pageIndex++;
        activity.requestHotelPage();
    }

    @Override
    public void onRefresh() {

    }
}
