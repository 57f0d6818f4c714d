package cn.galletra.activity;

import cn.galletra.activity.widget.listview.XListView;
import cn.solrira.util.AppUtils;

class PictureHomeLoadMoreListener implements XListView.LoadMoreListener {
	final PictureHomeListActivity activity;
	
	
	PictureHomeLoadMoreListener(PictureHomeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore() {
		// Loads the next page until page reaches totalPages. On the last page the footer loading
		// just stops.
		if(activity.page < activity.totalPages) {
			activity.page +=1;
			AppUtils.logDebug("当前页"+activity.page+"--------总页数"+activity.totalPages);
			activity.loadItems();
		}else{
			activity.listView.stopLoadMore();
		}
	}

	@Override
	public void onRefresh() {}
	
}
