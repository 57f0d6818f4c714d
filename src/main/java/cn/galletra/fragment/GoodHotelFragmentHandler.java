/*
 * Updates a GoodHotelFragment's list and loading views according to a message code, reaching
 * straight into the fragment's fields. Code 1 shows the list and binds fragment.hotelList to the
 * adapter; codes 2, 3 and 4 stop the refresh and show a message string; any other code does
 * nothing.
 */
package cn.galletra.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.galletra.activity.R;

class GoodHotelFragmentHandler extends Handler {
	final GoodHotelFragment fragment;

	/**
	 * The implicit super() binds this Handler to the creating thread's Looper, so handleMessage
	 * runs on that thread.
	 */
	GoodHotelFragmentHandler(GoodHotelFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {
		case 1:
			// A load-more is stopped only if one is in progress; the refresh is ended a few lines
			// below in every case.
			if (fragment.isLoading) {
				fragment.isLoading = false;
				fragment.listView.stopLoadMore();
			}
			fragment.loadingView.hideLoading();
			fragment.listView.stopRefresh();
			fragment.listView.setPullLoadEnable(true);
			fragment.listView.setVisibility(View.VISIBLE);
			fragment.adapter.setData(fragment.hotelList);
			fragment.adapter.notifyDataSetChanged();
			break;
		case 2:
			fragment.listView.stopRefresh();
			fragment.loadingView.showMessage(R.string.tiny_data_null);
			break;
		case 3:
			fragment.listView.setVisibility(View.VISIBLE);
			fragment.listView.stopRefresh();
			fragment.loadingView.showMessage(R.string.refresh_data_error);

			break;
		case 4:
			fragment.listView.setVisibility(View.VISIBLE);
			fragment.listView.stopRefresh();
			fragment.loadingView.showMessage(R.string.refresh_no_network);

			break;

		}

	}

}
