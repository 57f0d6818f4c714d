/*
 * Maps outcomes of the tuan detail request to handler messages on TuanDetailItemActivity: 1 for
 * data, 2 for an empty answer, and 3 for an error or a retry.
 */
package cn.galletra.activity;

import cn.solrira.bean.TuanDetailInfo;

import cn.galletra.util.Callback;

// 团购详情的回调类

class TuanDetailCallback implements Callback<TuanDetailInfo> {

	final TuanDetailItemActivity activity;

	TuanDetailCallback(TuanDetailItemActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		activity.handler.sendEmptyMessage(3);
	}

	@Override
	public void onSuccess(TuanDetailInfo t) {
		if (t != null) {
			// The returned object is not stored here. Handler case 1 fills the views from the
			// activity's own state.
			activity.handler.sendEmptyMessage(1);
		} else {// 数据为空
			activity.handler.sendEmptyMessage(2);
		}
	}

	@Override
	public void onFinish() {
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onError(String msg) {
		activity.handler.sendEmptyMessage(3);
	}

	@Override
	public void onRetry() {
		activity.handler.sendEmptyMessage(3);
	}

}
