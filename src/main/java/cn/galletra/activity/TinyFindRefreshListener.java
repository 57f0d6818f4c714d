/*
 * Pages the find list. Pull-down refresh clears items and reloads page 1, while load-more requests
 * the next page.
 */
package cn.galletra.activity;

import cn.galletra.activity.widget.listview.XListView;

class TinyFindRefreshListener implements XListView.LoadMoreListener {
	final TinyFindActivity activity;
	TinyFindRefreshListener(final TinyFindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore() {
		// When page equals the page count, no request is made and the footer shows the no-more
		// hint. Otherwise page advances only if no load is in flight; for example, page 2 of 5
		// becomes 3 and loads.
		if(activity.dataManager.getPageCount()==activity.page){
			
			activity.listView.setFooterHint(R.string.no_more_hotel);
		}else{
			//加载更多
			if (!activity.loading) {
				activity.page++;
				activity.loading = true;
				if(activity.dataManager.getPageCount()>=activity.page){
					activity.loadData();
				}
			}
		}
	}

	@Override
	public void onRefresh() {
		activity.items.clear();
		//下拉刷新
		activity.page=1;
		activity.loadingView.dismiss();
		activity.loadData();
	}
}
