/*
 * Reacts to a finished search by sending message 1 to the search screen's handler, which redraws
 * the results.
 */
package cn.galletra.activity;

import cn.solrira.bean.TinySearchInfo;

import cn.galletra.util.Callback;

/** 搜索请求的回调类 */
class TinySearchCallback implements Callback<TinySearchInfo> {
	final TinySearchInputActivity activity;

	TinySearchCallback(TinySearchInputActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onSuccess(TinySearchInfo info) {
		// The info object is not read here. The handler refills the list from the activity's
		// searchHelper instead.
		activity.handler.sendEmptyMessage(1);
	}

	@Override
	public void onFinish() {
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onError(String msg) {
	}

	@Override
	public void onRetry() {
	}
}
