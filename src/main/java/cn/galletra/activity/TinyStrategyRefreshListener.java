/*
 * Pulling down the strategy screen reloads its data. The handler ends the refresh later, on
 * success or failure.
 */
package cn.galletra.activity;

import cn.galletra.activity.widget.PullRefreshView;

/** 定义下拉刷新监听器 */
class TinyStrategyRefreshListener implements PullRefreshView.RefreshListener {

	final TinyStrategyActivity activity;

	TinyStrategyRefreshListener(TinyStrategyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullRefreshView view) {
		activity.loadData();
	}
}
