/*
 * Message handler that turns nearby-hotel search outcomes into screen state and ignores messages
 * once the activity is finishing. What 1 shows the list with the activity's accumulated hotels, 3
 * means no results and 4 a failed request. While a load-more is running, 3 and 4 only end it
 * instead of swapping in an empty or error view.
 */
package cn.galletra.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 处理消息
 *
 */

class AroundHotelHandler extends Handler{
		final AroundHotelResultActivity aroundHotelResultActivity;

		AroundHotelHandler(AroundHotelResultActivity aroundHotelResultActivity) {
			this.aroundHotelResultActivity = aroundHotelResultActivity;
		}

		public void handleMessage(Message msg) {
			if (!aroundHotelResultActivity.isFinishing()) {
				switch (msg.what) {
					case 1 : // 显示列表
						aroundHotelResultActivity.loadingView.hideLoading();
						aroundHotelResultActivity.listView.setVisibility(View.VISIBLE);
						// Ends the footer's load-more spinner when this update came from a
						// load-more.
						if (aroundHotelResultActivity.loadingMore) {
							aroundHotelResultActivity.loadingMore = false;
							aroundHotelResultActivity.listView.stopLoadMore();
						}
						// The adapter is handed the whole list each time, because
						// AroundHotelSearchCallback appends every page to hotels.
						aroundHotelResultActivity.adapter.setHotels(aroundHotelResultActivity.hotels);
						aroundHotelResultActivity.adapter.notifyDataSetChanged();
						break;
					// During a load-more, 3 and 4 only end the footer's loading and roll the page
					// back, so the list stays shown and the next load-more asks for that page again.
					case 3 : // 没数据
						if (aroundHotelResultActivity.loadingMore) {
							aroundHotelResultActivity.loadingMore = false;
							aroundHotelResultActivity.page--;
							aroundHotelResultActivity.listView.stopLoadMore();
							break;
						}
						// On a first load with no rows, the loading view shows the empty hint in
						// place of the list.
						aroundHotelResultActivity.loadingView.showEmpty(R.string.hotel_list_null);
						break;
					case 4 : // 请求出错
						if (aroundHotelResultActivity.loadingMore) {
							aroundHotelResultActivity.loadingMore = false;
							aroundHotelResultActivity.page--;
							aroundHotelResultActivity.listView.stopLoadMore();
							break;
						}
						aroundHotelResultActivity.loadingView.showError(R.string.hotel_list_error);
						break;
				}
			}
		}
	}
