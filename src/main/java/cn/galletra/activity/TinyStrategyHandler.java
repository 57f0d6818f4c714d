/*
 * Applies the result of a strategy data load on the UI thread, either binding the lists stored on
 * TinyStrategyActivity or showing a retryable error.
 */
package cn.galletra.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 处理攻略数据加载结果
 *
 */
class TinyStrategyHandler extends Handler {

	final TinyStrategyActivity activity;

	TinyStrategyHandler(TinyStrategyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (!activity.isFinishing()) {
			switch (msg.what) {
			case 1: // 加载数据成功
				// Both cases end the pull-to-refresh first, so the gesture finishes whether the
				// load worked or failed.
				activity.refreshView.finishRefresh2();
				activity.loadingView.hide();
				activity.dataLayout.setVisibility(View.VISIBLE);
				// Reads the lists that the callback stored on the activity just before it sent
				// this message.
				activity.relateHotels(activity.hotRecommends);
				activity.relateFindHotels(activity.findHotels);// 发现好酒店
				activity.relateTrips(activity.hotTrips);// 出行攻略
				break;
			case 2: // 加载数据失败
				activity.refreshView.finishRefresh2();
				activity.loadingView.showError(R.string.hotel_list_error,
						new TinyStrategyRetryListener(this));
				break;
			}
		}
	}
}
