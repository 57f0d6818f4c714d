/*
 * Copies the three lists of a loaded strategy response onto TinyStrategyActivity and tells its
 * handler to show them with message 1. Errors and retries send message 2, which shows a retryable
 * load error.
 */
package cn.galletra.activity;

import cn.solrira.bean.TinyStrategyInfo;

import cn.galletra.util.Callback;

// 请求攻略数据的回调类
class TinyStrategyCallback implements Callback<TinyStrategyInfo> {
	final TinyStrategyActivity activity;

	TinyStrategyCallback(TinyStrategyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		activity.handler.sendEmptyMessage(2);
	}

	@Override
	public void onSuccess(TinyStrategyInfo info) {
		// A null response sends no message, so the handler neither shows data nor ends the
		// refresh.
		if (info != null) {
			activity.hotTrips = info.getChuxing();// 出行攻略
			activity.hotRecommends = info.getHuandeng();
			activity.findHotels = info.getGoodhotel();// 发现好酒店
			activity.handler.sendEmptyMessage(1);
		}
	}

	@Override
	public void onFinish() {}

	@Override
	public void onCancel() {}

	@Override
	public void onError(String msg) {
		activity.handler.sendEmptyMessage(2);
	}

	@Override
	public void onRetry() {
		activity.handler.sendEmptyMessage(2);
	}
}
