/*
 * Handles taps on hotel markers in MapPatternActivity, reading the hotel from the marker's extras
 * under the key hotel. At zoom 18 or more a tap opens the hotel detail directly. Below that zoom,
 * it fills the activity's shared pop view with a name-and-price line and a rank-and-distance line,
 * then shows the view as an info window above the marker. A click on that window opens the same
 * detail.
 */
package cn.galletra.activity;

import android.text.TextUtils;

import cn.solrira.bean.SearchHotelItem;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;

/**
 * 标记点击监听
 */
class HotelMarkerClickListener implements BaiduMap.OnMarkerClickListener {
    final MapPatternActivity activity;

    HotelMarkerClickListener(MapPatternActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Markers whose extras lack a hotel entry give null and are ignored.
        SearchHotelItem item = (SearchHotelItem) marker.getExtraInfo().getSerializable("hotel");
        if (item != null) {
            if (this.activity.baiduMap.getMapStatus().zoom >= 18.0f) {
                this.activity.openHotelDetail(item);
            } else {
                // Stored on the activity as the marker whose window is now shown.
                this.activity.selectedMarker = marker;
                // Example: name A with min price 199 gives A￥199; a non-empty short name S
                // replaces it, giving S￥199.
                String nameAndPrice = item.getHotelname() + "￥" + item.getMin_jiage();
                if (!TextUtils.isEmpty(item.getShortname())) {
                    nameAndPrice = item.getShortname() + "￥" + item.getMin_jiage();
                }

                String rankAndDist = item.getXingji();
                // A distance of exactly "0" is left out: rank R with distance 1.5 gives "R 1.5公里",
                // while distance 0 gives just "R".
                if (!item.getJuli().equals("0")) {
                    rankAndDist = item.getXingji() + " " + item.getJuli() + "公里";
                }

                this.activity.hotelNamePriceView.setText(nameAndPrice);
                this.activity.hotelRankDistanceView.setText(rankAndDist);
                this.activity.hotelPopView.setOnClickListener(new HotelInfoWindowClickListener(this, item));
                // -90 is the vertical offset of the window from the marker position.
                this.activity.infoWindow = new InfoWindow(this.activity.hotelPopView, marker.getPosition(), -90);

                // A failure while showing the window is only printed, so the tap handler still
                // returns normally.
                try {
                    this.activity.baiduMap.showInfoWindow(this.activity.infoWindow);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }
}
