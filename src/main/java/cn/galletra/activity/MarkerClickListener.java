/*
 * Handles taps on hotel markers. Each marker carries its HourHotelItem in its extra-info bundle
 * under "hotel". At zoom 18 or more, a tap opens the room detail directly. Below that, the tap
 * fills the shared popView with the name, price, star text and distance, attaches a click listener
 * that opens the same hotel, and shows the view as an info window above the marker. Markers
 * without a hotel item are ignored.
 */
package cn.galletra.activity;

import android.os.Bundle;
import android.text.TextUtils;

import cn.solrira.bean.HourHotelItem;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;

class MarkerClickListener implements BaiduMap.OnMarkerClickListener {
    final HourMapPatternActivity activity;

    MarkerClickListener(HourMapPatternActivity context) {
        this.activity = context;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        Bundle infoData = marker.getExtraInfo();
        HourHotelItem item = (HourHotelItem) infoData.getSerializable("hotel");
        if (item != null) {
            // Zoomed in close enough: open the detail page directly instead of the info window
            if (activity.baiduMap.getMapStatus().zoom >= 18.0F) {
                activity.openRoomDetail(item);
            } else {
                // The tapped marker is remembered on the activity before the window is built.
                activity.selectedMarker = marker;
                String nameAndPriceDesc = "";
                if (TextUtils.isEmpty(item.getShortname())) {
                    // The short name is preferred, and the full name is used when it is empty. For
                    // example, hotelname "Lotus" with price 120 gives "Lotus￥120".
                    nameAndPriceDesc = item.getHotelname() + "￥" + item.getPrice();
                } else {
                    nameAndPriceDesc = item.getShortname() + "￥" + item.getPrice();
                }

                String distanceAndRate = item.getXingji();
                // A distance of exactly "0" is left out. Otherwise "2.5" turns the text into the
                // star text followed by " 2.5公里" (kilometres).
                if (!item.getJuli().equals("0")) {
                    distanceAndRate += " " + item.getJuli() + "公里";
                }
                activity.priceText.setText(nameAndPriceDesc);
                activity.distanceText.setText(distanceAndRate);

                // A new click listener is bound on every tap, so the shared popView always opens
                // the most recently tapped hotel.
                activity.popView.setOnClickListener(new InfoWindowClickListener(this, item));

                LatLng ll = marker.getPosition();
                // The window is anchored at the marker's position with a y offset of -90.
                activity.infoWindow = new InfoWindow(activity.popView, ll, -90);
                activity.baiduMap.showInfoWindow(activity.infoWindow);
            }
        }
        return false;
    }
}
