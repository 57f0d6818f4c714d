/*
 * Turns the brand-list request lifecycle into message codes posted to SiftHotelBrandActivity's
 * handler. Start, retry and error all post 2, and success posts 1 or 4.
 */
package cn.galletra.activity;

import cn.solrira.bean.KeyWordInfo;

import cn.galletra.util.Callback;

import java.util.ArrayList;

class SiftHotelBrandCallback implements Callback<ArrayList<KeyWordInfo>> {
	final SiftHotelBrandActivity activity;
	SiftHotelBrandCallback(SiftHotelBrandActivity activity) {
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
		// A null list and an empty list are treated alike and post 4. Any list with at least one
		// entry posts 1.
		if (t != null && t.size() > 0) {
			activity.handler.sendEmptyMessage(1);
		} else {
			activity.handler.sendEmptyMessage(4);
		}
	}

}
