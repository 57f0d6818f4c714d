/*
 * Hotel-select listener for the hotel list adapter, keeping a reference to the nearby-hotel
 * results activity.
 */
package cn.galletra.activity;

import cn.galletra.activity.widget.adapter.HotelListAdapter;

/**
 * 酒店选择
 * 
 */

class AroundHotelAdapterListener implements HotelListAdapter.OnHotelSelectListener {
		final AroundHotelResultActivity aroundHotelResultActivity;

		AroundHotelAdapterListener(AroundHotelResultActivity aroundHotelResultActivity) {
			this.aroundHotelResultActivity = aroundHotelResultActivity;
		}
	}
