/*
 * Starts a load-more on the list whenever the footer view is clicked.
 */
package cn.galletra.activity.widget.listview;

import android.view.View;

/**
 * 点击底部视图加载更多。
 */
class FooterClickListener implements View.OnClickListener {
	final PullLoadListView listView;

	FooterClickListener(PullLoadListView listView) {
		this.listView = listView;
	}

	@Override
	public void onClick(View v) {
		listView.startLoadMore();
	}
}
