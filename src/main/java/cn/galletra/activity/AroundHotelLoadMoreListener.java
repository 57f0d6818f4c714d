/*
 * Load-more listener for the nearby-hotel list that advances the activity's page counter and
 * requests the next page; its refresh hook does nothing.
 */
package cn.galletra.activity;

import cn.galletra.activity.widget.listview.XListView;

/**
 * 加载更多
 * 
 */

class AroundHotelLoadMoreListener implements XListView.LoadMoreListener {
		final AroundHotelResultActivity aroundHotelResultActivity;

		AroundHotelLoadMoreListener(AroundHotelResultActivity aroundHotelResultActivity) {
			this.aroundHotelResultActivity = aroundHotelResultActivity;
		}

		public void onLoadMore() {
			// Once page equals the page count, only the footer hint changes. For example, with 3
			// pages while on page 2, page becomes 3 and is requested, and the next call stops
			// here.
			if (aroundHotelResultActivity.searchManager.getPageCount() == aroundHotelResultActivity.page) {// 全部加载完成
				aroundHotelResultActivity.listView.setFooterHint(R.string.no_more_hotel);
				return;
			}
			// loadingMore blocks a second request until AroundHotelHandler clears it.
			if (!aroundHotelResultActivity.loadingMore) {
				aroundHotelResultActivity.page += 1;
				aroundHotelResultActivity.loadingMore = true;
				if (aroundHotelResultActivity.searchManager.getPageCount() >= aroundHotelResultActivity.page) {
					aroundHotelResultActivity.requestPage();
				}
			}
		}

		public void onRefresh() {

		}
	}
