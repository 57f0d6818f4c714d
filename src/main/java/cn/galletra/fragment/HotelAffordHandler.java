/*
 * Applies the results of HotelAffordFragment's photo requests on the UI thread. Message 1 shows
 * the loaded photos, message 2 means no data, and message 3 means the request failed.
 */
package cn.galletra.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.galletra.activity.R;

class HotelAffordHandler extends Handler{
	final HotelAffordFragment fragment;
	HotelAffordHandler(HotelAffordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		// Messages that arrive after the fragment is detached are dropped, so the views of a
		// removed fragment are never touched.
		if (!fragment.isAdded()) {
			return;
		}
		switch (msg.what) {
		case 1:
			fragment.imageLoadingView.hide();
			fragment.listView.setVisibility(View.VISIBLE);
			fragment.listView.onRefreshComplete();
			fragment.adapter.setPhotos(fragment.hotelListManager.getPhotoList());
			fragment.adapter.notifyDataSetChanged();
			break;
		case 2:
			// On a later page, pageNo is rolled back so the next pull-up asks for the same page
			// again, and the grid stays shown. On page 1 the grid is hidden and a full-screen
			// error is shown instead.
			if (fragment.pageNo > 1) {
				fragment.pageNo--;
				fragment.showToastResId(R.string.state_hoteldetail_hotel_data_null);
				fragment.listView.onRefreshComplete();
			}else{
				fragment.listView.setVisibility(View.GONE);
				fragment.imageLoadingView.hide();
				fragment.orderLoadingView.showError(R.string.state_hoteldetail_hotel_data_null);
			}
			break;
		case 3:
			if (fragment.pageNo > 1) {
				fragment.pageNo--;
				fragment.showToastResId(R.string.hotel_list_error);
				fragment.listView.onRefreshComplete();
			}else{
				fragment.listView.setVisibility(View.GONE);
				fragment.imageLoadingView.hide();
				fragment.orderLoadingView.showError(R.string.hotel_list_error);
			}
			break;
		}
	}
	
	

}
