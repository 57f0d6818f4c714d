package cn.galletra.fragment;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RefreshListener implements PullToRefreshBase.OnRefreshListener2<GridView>{
	final HotelAffordFragment fragment;
	RefreshListener(HotelAffordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
		// Same paging rule as the hotel list: at or past the last page only onRefreshComplete() is called on
		// listView, with no request.
		if (fragment.hotelListManager.getPageCount() <= fragment.pageNo) {
			fragment.listView.onRefreshComplete();
		}else{
			if (!fragment.loading) {
				// pageNo is advanced before loadPage, and the loading flag blocks overlapping
				// requests until onFinish clears it.
				fragment.pageNo++;
				fragment.loading = true;
				if (fragment.hotelListManager.getPageCount() >= fragment.pageNo) {
					fragment.loadPage();
				}
			}
		}
	
	}

}
