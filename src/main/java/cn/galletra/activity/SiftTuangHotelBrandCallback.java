/*
 * Relays the brand request lifecycle to SiftTuangHotelBrandActivity's handler. Start, retry and
 * error post 2, and success posts 1.
 */
package cn.galletra.activity;

import cn.solrira.bean.KeyWordInfo;

import cn.galletra.util.Callback;

import java.util.ArrayList;

class SiftTuangHotelBrandCallback implements Callback<ArrayList<KeyWordInfo>> {
	final SiftTuangHotelBrandActivity activity;
	SiftTuangHotelBrandCallback(final SiftTuangHotelBrandActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onCancel() {
	}
	@Override
	public void onError(String message) {
		activity.handler.sendEmptyMessage(2);
	}
	@Override
	public void onFinish() {
	}

	@Override
	public void onRetry() {
		activity.handler.sendEmptyMessage(2);
	}

	@Override
	public void onStart() {
		activity.handler.sendEmptyMessage(2);
	}

	@Override
	public void onSuccess(ArrayList<KeyWordInfo> t) {
		// Success posts 1 whatever the list holds, even null or empty, because the handler reads
		// tab names from brandManager.
		activity.handler.sendEmptyMessage(1);
	}

}
