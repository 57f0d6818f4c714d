/*
 * Restarts the hotel list from page 1 on click, after dropping cached results and listed hotels.
 * The click is ignored while the loading view is loading or refreshing, so requests don't overlap.
 */
package cn.galletra.activity;

import android.view.View;

class HotelRefreshClickListener implements View.OnClickListener {

	final TuangHotelResultActivity activity;

	HotelRefreshClickListener(TuangHotelResultActivity hotelListActivity) {
		this.activity = hotelListActivity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.loadingView.isLoading() && !activity.loadingView.isRefreshing()) {
			activity.refreshing = false;
			activity.hotelListManager.clearTuangInfo();
			activity.hotelList.clear();
			activity.page = 1;
			activity.loadHotels();
		}
	}

}
