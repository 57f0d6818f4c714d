/*
 * Search callback for the nearby-hotel screen that reports each outcome to AroundHotelHandler as a
 * message instead of touching views itself.
 */
package cn.galletra.activity;

import cn.solrira.bean.SearchHotelInfo;
import cn.galletra.util.Callback;

/**
 * 搜索回调
 * 
 */

class AroundHotelSearchCallback implements Callback<SearchHotelInfo> {
		final AroundHotelResultActivity aroundHotelResultActivity;

		AroundHotelSearchCallback(AroundHotelResultActivity aroundHotelResultActivity) {
			this.aroundHotelResultActivity = aroundHotelResultActivity;
		}

		public void onStart() {
			aroundHotelResultActivity.handler.sendEmptyMessage(4);
		}

		public void onCancel() {

		}

		public void onSuccess(SearchHotelInfo result) {
			// A non-empty page is appended to the activity's hotels, so the list grows across
			// load-mores. A null or empty result sends message 3 instead.
			if (result.getHotels() != null && result.getHotels().size() > 0) { // 有数据，刷新列表
				aroundHotelResultActivity.hotels.addAll(result.getHotels());
				aroundHotelResultActivity.handler.sendEmptyMessage(1);

			} else { // 没数据
				aroundHotelResultActivity.handler.sendEmptyMessage(3);

			}
		}

		public void onFinish() {

		}

		public void onError(String message) {
			// Errors and retries both map to message 4, the error case.
			aroundHotelResultActivity.handler.sendEmptyMessage(4);
		}

		public void onRetry() {
			aroundHotelResultActivity.handler.sendEmptyMessage(4);
		}
	}
