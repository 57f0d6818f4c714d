/*
 * Handles a retry click. List type 1 clears the orders and reloads from page 1, list type 2
 * reloads comments from page 1, and any other type does nothing.
 */
package cn.galletra.activity;

import android.view.View;

/**
 * 加载点击重试
 */
class RetryClickListener implements View.OnClickListener {
	final AllSingleActivity activity;

	RetryClickListener(AllSingleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.listType == 1) {
			activity.orders.clear();
			activity.page = 1;
			activity.loadList(false);
		} else if (activity.listType == 2) {
			activity.page = 1;
			activity.loadComments(false);
		}
	}
}
