/*
 * Reports room type loading to TuangRoomDetailActivity's handler by code only: a non-null list
 * sends 1 and null sends 3, while start, error and retry send 2.
 */
package cn.galletra.activity;

import cn.galletra.util.Callback;
import cn.solrira.bean.HourHouseTypeItem;

import java.util.ArrayList;

/**
 * 房型列表回调
 * 
 */
class HourHouseTypeCallback implements Callback<ArrayList<HourHouseTypeItem>> {

	final TuangRoomDetailActivity activity;

	HourHouseTypeCallback(TuangRoomDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ArrayList<HourHouseTypeItem> data) {
		// Only nullness decides the message: an empty list still counts as success, and the list
		// itself is not handed on here.
		if (data != null) {

			activity.handler
					.sendEmptyMessage(1);
		} else {
			activity.handler
					.sendEmptyMessage(3);
		}
	}

	@Override
	public void onFinish() {
	}

	@Override
	public void onStart() {
		activity.handler
		.sendEmptyMessage(2);

	}

	@Override
	public void onCancel() {

	}

	@Override
	public void onError(String message) {
		activity.handler
		.sendEmptyMessage(2);
	}

	@Override
	public void onRetry() {
		activity.handler
		.sendEmptyMessage(2);
	}

}
