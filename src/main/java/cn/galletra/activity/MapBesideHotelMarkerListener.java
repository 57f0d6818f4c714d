/*
 * Handles taps on hotel markers on the nearby-hotel map. At zoom 18 or closer it opens the hotel's
 * detail at once. Otherwise it fills the shared popup view with name, price, rating and distance
 * and shows it as an info window at the marker. MapBesideHotelStatusListener hides this window
 * when the zoom changes.
 */
package cn.galletra.activity;

import android.os.Bundle;
import android.text.TextUtils;

import cn.solrira.bean.SearchHotelItem;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;

class MapBesideHotelMarkerListener implements BaiduMap.OnMarkerClickListener {

    final MapBesideHotelActivity activity;

    MapBesideHotelMarkerListener(final MapBesideHotelActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        Bundle extras = marker.getExtraInfo();
        // Markers without a "hotel" entry are ignored.
        SearchHotelItem hotel = (SearchHotelItem) extras.getSerializable("hotel");
        if (hotel != null) {
            if (activity.baiduMap.getMapStatus().zoom >= 18) {
                activity.openHotelDetail(hotel);
            } else {
                // The tapped marker is kept on the activity while its popup is shown.
                activity.currentMarker = marker;
                // The short name replaces the full name when present: a hotel named A with short
                // name B, priced 199, reads "B￥199".
                String hotelName = hotel.getHotelname() + "￥" + hotel.getMin_jiage();
                if (!TextUtils.isEmpty(hotel.getShortname())) {
                    hotelName = hotel.getShortname() + "￥" + hotel.getMin_jiage();
                }
                String hotelRank = hotel.getXingji();
                // The distance is appended after the xingji value unless it is exactly "0"; a
                // distance of 1.5 adds " 1.5公里".
                if (!hotel.getJuli().equals("0")) {
                    hotelRank = hotel.getXingji() + " " + hotel.getJuli() + "公里";
                }
                activity.hotelNamePriceView.setText(hotelName);
                activity.hotelRankDistanceView.setText(hotelRank);
                // One popup view is reused for every marker, so each tap replaces its click
                // listener with one tied to this hotel.
                activity.hotelPopView.setOnClickListener(new HotelItemClickListener(this, hotel));
                activity.infoWindow = new InfoWindow(activity.hotelPopView, marker.getPosition(), -90);
                activity.baiduMap.showInfoWindow(activity.infoWindow);
            }
        }
        return false;
    }

}
