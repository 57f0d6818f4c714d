/*
 * Handles load-more on AllHotelFragment's hotel list: at the last page it only sets a footer hint,
 * otherwise it advances page by one and loads that page.
 */
package cn.galletra.fragment;

import cn.galletra.activity.R;
import cn.galletra.activity.widget.listview.XListView;

class AllHotelLoadListener implements XListView.LoadMoreListener{
	final AllHotelFragment fragment;
	AllHotelLoadListener(AllHotelFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		if (fragment.hotelManager.getPageCount() == fragment.page) {
			fragment.hotelListView.setFooterHint(R.string.no_more_hotel);
		}else{
			// The isLoading flag keeps a second page request from starting while one is marked in
			// progress.
			if (!fragment.isLoading) {
				fragment.page++;
				fragment.isLoading = true;
				if (fragment.hotelManager.getPageCount() >= fragment.page) {
					fragment.loadPage();
				}
			}
		}
	
	}

}
