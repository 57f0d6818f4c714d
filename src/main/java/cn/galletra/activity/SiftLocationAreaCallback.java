/*
 * Forwards the area request lifecycle to SiftLocationAreaActivity's handler as message codes.
 * Success posts 1, and start, retry or error post 2.
 */
package cn.galletra.activity;

import cn.solrira.bean.KeyWordInfo;

import cn.galletra.util.Callback;

import java.util.ArrayList;

class SiftLocationAreaCallback implements Callback<ArrayList<KeyWordInfo>> {
	final SiftLocationAreaActivity activity;
	SiftLocationAreaCallback(final SiftLocationAreaActivity activity) {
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
		// from areaManager, not from this argument.
		activity.handler.sendEmptyMessage(1);
	}
}
