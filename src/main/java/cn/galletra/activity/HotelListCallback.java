/*
 * Feeds hotel list fetch results to the activity's handler: products are appended to hotelList
 * before message 1 is sent, a null or empty product list sends 2, and start, error and retry all
 * send 3.
 */
package cn.galletra.activity;

import cn.galletra.util.Callback;
import cn.solrira.bean.TuangInfo;

/**
 * 获取酒店列表回调
 */
class HotelListCallback implements Callback<TuangInfo> {

	final TuangHotelResultActivity activity;

	HotelListCallback(TuangHotelResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(TuangInfo data) {
		if (data.getProducts() == null || data.getProducts().size()<=0) {
			activity.handler.sendEmptyMessage(2);
		} else {
			// Items are appended, not replaced; the sort, filter and refresh listeners clear
			// hotelList and reset page before reloading.
			activity.hotelList.addAll(data.getProducts());
			activity.handler.sendEmptyMessage(1);
		}
	}

	@Override
	public void onFinish() {

	}

	@Override
	public void onStart() {
		activity.handler.sendEmptyMessage(3);
	}

	@Override
	public void onCancel() {

	}

	@Override
	public void onError(String message) {
		activity.handler.sendEmptyMessage(3);
	}

	@Override
	public void onRetry() {
		activity.handler.sendEmptyMessage(3);
	}

}
