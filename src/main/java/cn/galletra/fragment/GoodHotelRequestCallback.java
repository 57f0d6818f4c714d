/*
 * Receives the good-hotel request result, appends any returned hotels to GoodHotelFragment's
 * hotelList, and reports the outcome to the fragment's handler as message 1, 2 or 3.
 */
package cn.galletra.fragment;

import cn.galletra.util.Callback;
import cn.solrira.bean.GoodHotelInfo;

class GoodHotelRequestCallback implements Callback<GoodHotelInfo>{
	final GoodHotelFragment fragment;
	GoodHotelRequestCallback(GoodHotelFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(GoodHotelInfo response) {
		// A null or empty list counts as no data and sends message 2, leaving hotelList unchanged.
		if (null!=response.getList() && response.getList().size() > 0) {
			fragment.hotelList.addAll(response.getList());
			fragment.handler.sendEmptyMessage(1);
		}else{
			fragment.handler.sendEmptyMessage(2);
		}

	}

	@Override
	public void onFinish() {
		
	}

	@Override
	public void onCancel() {
		
	}

	@Override
	public void onError(String errorMessage) {
		fragment.handler.sendEmptyMessage(3);
	}

	@Override
	public void onStart() {
		fragment.handler.sendEmptyMessage(3);
	}

	@Override
	public void onRetry() {
		fragment.handler.sendEmptyMessage(3);
	}

}
