/*
 * Handles taps on hotel markers. At zoom 18 or closer it opens the hotel's detail; otherwise it
 * fills the shared bubble view with name, price, rank and distance and shows it as an info window
 * above the marker.
 */
package cn.galletra.activity;

import android.text.TextUtils;

import cn.solrira.bean.TuangItem;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;

class MapMarkerClickListener2 implements BaiduMap.OnMarkerClickListener {

	final TuangMapPatternActivity activity;

	MapMarkerClickListener2(TuangMapPatternActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		TuangItem hotel = (TuangItem) marker.getExtraInfo()
				.getSerializable("hotel");
		// Markers whose extras hold no hotel fall through to return false untouched.
		if (hotel != null) {
			if (activity.baiduMap.getMapStatus().zoom >= 18) {
				// 进入详情
				activity.openHotelDetail(hotel);
			} else {
				// 显示小的泡泡
				activity.selectedMarker = marker;
				// The short name replaces the full name when present, giving for example
				// "Name￥199". A distance of "0" is left out; otherwise rank and distance are
				// joined, as in "rank 1.2公里".
				String namePrice = hotel.getHotelname() + "￥"
						+ hotel.getMinprice();
				if (!TextUtils.isEmpty(hotel.getShortname())) {
					namePrice = hotel.getShortname() + "￥" + hotel.getMinprice();
				}
				String rankDistance = hotel.getXingji();
				if (!hotel.getJuli().equals("0")) {
					rankDistance = hotel.getXingji() + " " + hotel.getJuli()
							+ "公里";
				}
				activity.hotelNamePriceView.setText(namePrice);
				activity.hotelRankDistanceView.setText(rankDistance);
				activity.hotelPopView
						.setOnClickListener(new MarkerInfoClickListener(this,
								hotel));
				activity.infoWindow = new InfoWindow(activity.hotelPopView,
						marker.getPosition(), -90);
				activity.baiduMap.showInfoWindow(activity.infoWindow);
			}

		}

		return false;
	}

}
