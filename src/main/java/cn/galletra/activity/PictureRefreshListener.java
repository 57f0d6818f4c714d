/*
 * Drives paging for PictureActivity's pull-to-refresh grid. Pulling down resets to page 1 with
 * pageCount 0 and reloads, and pulling up loads the next page. With no network, both directions
 * show a toast and end the refresh without loading.
 */
package cn.galletra.activity;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import cn.solrira.util.AppUtils;

class PictureRefreshListener implements PullToRefreshBase.OnRefreshListener2<GridView> {
	final PictureActivity activity;
	
	
	PictureRefreshListener(PictureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase<GridView> refreshView) {
		if (!activity.checkNetwork(activity, false)) {
			activity.showToastRes(R.string.netnull);
			// Ending the refresh here keeps the spinner from staying on after the early return.
			activity.gridView.onRefreshComplete();
			return;
		}
		activity.page = 1;
		// pageCount stays 0 until the new first page sets it from the response.
		activity.pageCount = 0;
		activity.loadPictureList();
	}

	@Override
	public void onPullUpToRefresh(
			PullToRefreshBase<GridView> refreshView) {
		if (!activity.checkNetwork(activity, false)) {
			activity.showToastRes(R.string.netnull);
			activity.gridView.onRefreshComplete();
			return;
		}
		// Loads the next page until page reaches pageCount. At page 3 of 3 the refresh just ends.
		if(activity.page < activity.pageCount) {
			activity.page +=1;
			AppUtils.logDebug("当前页"+activity.page+"--------总页数"+activity.pageCount);
			activity.loadPictureList();
		}else{
			activity.gridView.onRefreshComplete();
		}
	}
	
}
