/*
 * Location callback for the nearby-hotel screen. A resolved city is stored on the activity, shown
 * as a hint, and turned into search parameters before the first page is requested. A null city or
 * a location error posts message 4, which AroundHotelHandler shows as the error view.
 */
package cn.galletra.activity;

import android.text.TextUtils;
import android.view.View;

import cn.solrira.bean.LocationCityInfo;
import cn.galletra.manager.LocationManager;

/**
 * 定位
 * 
 */

class AroundHotelLocationCallback implements LocationManager.LocationCityListener {
		final AroundHotelResultActivity aroundHotelResultActivity;

		AroundHotelLocationCallback(AroundHotelResultActivity aroundHotelResultActivity) {
			this.aroundHotelResultActivity = aroundHotelResultActivity;
		}

		public void onCityRequestStart() {

		}

		public void onCityRequestEnd() {

		}

		public void onCityResult(LocationCityInfo cInfo) {
			// 记录下结果
			if (cInfo != null) {
				aroundHotelResultActivity.cityInfo = cInfo;
				aroundHotelResultActivity.addressName = cInfo.getShort_address();
				aroundHotelResultActivity.cityId = cInfo.getEcityid();
				// The hint stays hidden when the short address is empty.
				if (!TextUtils.isEmpty(aroundHotelResultActivity.addressName)) {
					aroundHotelResultActivity.locationHint.setVisibility(View.VISIBLE);
					aroundHotelResultActivity.locationHint.setText("“" + aroundHotelResultActivity.addressName
							+ "”附近酒店");
				}
				// 这里请求数据
				aroundHotelResultActivity.paramManager.setSearchCityId(aroundHotelResultActivity.cityId);
				// Coordinates come from the location manager's last fix, not from the city info.
				aroundHotelResultActivity.paramManager
						.setLatitude(aroundHotelResultActivity.locationManager.getLastLocation().getLatitude());
				aroundHotelResultActivity.paramManager
						.setLongitude(aroundHotelResultActivity.locationManager.getLastLocation().getLongitude());
				aroundHotelResultActivity.paramManager.applyToFilter(true);
				// Old results are cleared so the search for the new location starts from nothing.
				aroundHotelResultActivity.searchManager.clearHotelInfo();
				aroundHotelResultActivity.requestPage();
			} else {
				aroundHotelResultActivity.handler.sendEmptyMessage(4);
			}
		}

		public void onCityError(String message) {
			aroundHotelResultActivity.handler.sendEmptyMessage(4);
		}
	}
