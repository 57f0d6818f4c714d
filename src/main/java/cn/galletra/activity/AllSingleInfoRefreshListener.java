/*
 * Pull-to-refresh listener for the order-detail screen. With a network it reloads the order info;
 * without one it ends the refresh at once so the pull indicator does not keep spinning.
 */
package cn.galletra.activity;

import cn.galletra.activity.widget.PullRefreshView;

/**
 * 下拉刷新
 * 
 */

class AllSingleInfoRefreshListener implements PullRefreshView.RefreshListener {
		final AllSingleInfoActivity allSingleInfoActivity;

		AllSingleInfoRefreshListener(AllSingleInfoActivity allSingleInfoActivity) {
			this.allSingleInfoActivity = allSingleInfoActivity;
		}

		public void onRefresh(PullRefreshView view) {
			if (allSingleInfoActivity.checkNetwork(allSingleInfoActivity, true)) {
				allSingleInfoActivity.loadOrderInfo();
			} else {
				allSingleInfoActivity.refreshView.finishRefresh2();

			}
		}
	}
