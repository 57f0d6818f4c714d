/*
 * Applies a sort choice: it stores the index as the search filter's px value, marks the filter
 * changed, clears the old rows and reloads the hotel list from page 1.
 */
package cn.galletra.activity;

import cn.galletra.activity.widget.SortPopup;
import cn.galletra.util.Logger;

/**
 * 酒店列表排序监听
 */
class HotelSortListener implements SortPopup.SortListener {

	final TuangHotelResultActivity activity;

	HotelSortListener(TuangHotelResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSortSelected(int index) {
		Logger.log("galletra", "排序值---> " + index);
		activity.hotelSearchManager.filterState.setPx(index);
		activity.hotelSearchManager.filterState.setChanged(true);
		activity.hotelList.clear();
		activity.page = 1;
		activity.loadHotels();
	}

}
