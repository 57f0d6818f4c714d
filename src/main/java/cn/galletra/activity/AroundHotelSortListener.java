package cn.galletra.activity;

import cn.galletra.activity.widget.SortSelector;
import cn.galletra.util.Logger;

/**
 * 排序回调
 * 
 */

class AroundHotelSortListener implements SortSelector.SortListener {
		final AroundHotelResultActivity aroundHotelResultActivity;

		AroundHotelSortListener(AroundHotelResultActivity aroundHotelResultActivity) {
			this.aroundHotelResultActivity = aroundHotelResultActivity;
		}

		public void onSortSelected(int orderType) {
			Logger.debug("galletra", "排序值---> " + orderType);
			aroundHotelResultActivity.paramManager.filterParams.setOrderType(orderType);
			aroundHotelResultActivity.paramManager.filterParams.setChanged(true);
			aroundHotelResultActivity.hotels.clear();
			aroundHotelResultActivity.page = 1;
			aroundHotelResultActivity.requestPage();
		}
	}
