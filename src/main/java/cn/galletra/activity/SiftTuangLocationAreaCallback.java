/*
 * Forwards the area request lifecycle to SiftTuangLocationAreaActivity's handler. Start, retry and
 * error post 2, and success posts 1.
 */
package cn.galletra.activity;

import cn.solrira.bean.KeyWordInfo;

import cn.galletra.util.Callback;

import java.util.ArrayList;

class SiftTuangLocationAreaCallback implements Callback<ArrayList<KeyWordInfo>> {
	final SiftTuangLocationAreaActivity activity;
	SiftTuangLocationAreaCallback(final SiftTuangLocationAreaActivity activity) {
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
		// Success posts 1 even for a null or empty list, because the handler takes its tab names
		// from areaDataManager instead.
		activity.handler.sendEmptyMessage(1);
	}
}
