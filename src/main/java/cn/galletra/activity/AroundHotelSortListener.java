/*
 * Sort-popup listener that writes the chosen order type into the filter state and marks the filter
 * changed. It then clears the list and searches again from page 1.
 */
package cn.galletra.activity;

import cn.galletra.activity.widget.SortPopup;
import cn.galletra.util.Logger;

/**
 * 排序回调
 * 
 */

class AroundHotelSortListener implements SortPopup.SortListener {
		final AroundHotelResultActivity aroundHotelResultActivity;

		AroundHotelSortListener(AroundHotelResultActivity aroundHotelResultActivity) {
			this.aroundHotelResultActivity = aroundHotelResultActivity;
		}

		public void onSortSelected(int orderType) {
			Logger.debug("galletra", "排序值---> " + orderType);
			aroundHotelResultActivity.paramManager.filterState.setPx(orderType);
			aroundHotelResultActivity.paramManager.filterState.setChanged(true);
			// Clearing the list and resetting page are both needed, because search results are
			// appended to hotels rather than replacing them.
			aroundHotelResultActivity.hotels.clear();
			aroundHotelResultActivity.page = 1;
			aroundHotelResultActivity.requestPage();
		}
	}
