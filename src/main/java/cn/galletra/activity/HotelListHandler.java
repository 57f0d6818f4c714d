/*
 * Applies hotel list results to the screen: 1 shows the content and rebinds the adapter to
 * hotelList, 2 shows the empty notice, and 3 shows the error notice.
 */
package cn.galletra.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 酒店列表结果解析处理Handler
 */
class HotelListHandler extends Handler {

	final TuangHotelResultActivity activity;

	HotelListHandler(TuangHotelResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.isFinishing()) {
			return;
		}
		switch (msg.what) {
		case 1:
			activity.loadingView.showContent();
			activity.listView.setVisibility(View.VISIBLE);
			// The load-more listener sets refreshing when it requests a page. Clearing the flag
			// here and stopping the footer lets the next scroll to the bottom load again.
			if (activity.refreshing) {
				activity.refreshing = false;
				activity.listView.stopLoadMore();
			}
			activity.hotelAdapter.setItems(activity.hotelList);
			activity.hotelAdapter.notifyDataSetChanged();
			break;
		case 2:
			activity.loadingView.showEmpty(R.string.hotel_list_null);
			break;
		case 3:
			activity.loadingView.showError(R.string.hotel_list_error);
			break;

		}
	}
}
