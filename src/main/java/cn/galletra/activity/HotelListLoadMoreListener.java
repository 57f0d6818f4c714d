/*
 * Pages the hotel list when the user reaches the bottom. It shares page and refreshing on the
 * activity with HotelListHandler.
 */
package cn.galletra.activity;

import cn.galletra.activity.widget.listview.XListView;

/**
 * 加载更多到达底部监听器
 */
class HotelListLoadMoreListener implements XListView.LoadMoreListener {

	final TuangHotelResultActivity activity;

	HotelListLoadMoreListener(TuangHotelResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {
		// Example: with 3 pages and page 3, only the no-more hint shows. With page 2 and no
		// request running, page becomes 3, refreshing is set and loadHotels runs.
		if (activity.hotelListManager.getPages() == activity.page) {
			activity.listView.setFooterHint(R.string.no_more_hotel);
		} else {
			if (!activity.refreshing) {
				activity.page++;
				activity.refreshing = true;
				if (activity.hotelListManager.getPages() >= activity.page) {
					activity.loadHotels();
				}
			}
		}
	}
}
