/*
 * Handles marker taps on MapHotelInfoAroundActivity's map by branching on the integer type in the
 * marker's extras. Type 1 shows the hotel-name tip at the activity's centerLatLng, and a click on
 * it opens a route. Type 2 fills the shop tip with the service's name, phone and distance and
 * shows it at the service's own coordinates, with a click handler that can dial. Each branch
 * replaces popInfoWindow and sets isFirstLocation, true for the hotel and false for a service.
 */
package cn.galletra.activity;

import cn.solrira.bean.AroundServiceItem;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;

/**
 * 标记点击监听
 */
class MapMarkerClickListener implements BaiduMap.OnMarkerClickListener {
    final MapHotelInfoAroundActivity activity;

    MapMarkerClickListener(MapHotelInfoAroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Bundle.getInt gives 0 when no type is stored, so such markers match neither branch and
        // nothing is shown.
        int type = marker.getExtraInfo().getInt("type");
        if (type == 1) {
            this.activity.hotelNameTip.setOnClickListener(new InfoWindowClickListener2(this));
            // -100 lifts the hotel tip higher than the -90 offset used for service tips.
            this.activity.popInfoWindow = new InfoWindow(this.activity.hotelNameTip, this.activity.centerLatLng, -100);
            this.activity.isFirstLocation = true;
            this.activity.baiduMap.showInfoWindow(this.activity.popInfoWindow);
        } else if (type == 2) {
            AroundServiceItem item = (AroundServiceItem) marker.getExtraInfo().getSerializable("service");
            this.activity.shopView.setText(item.getName());
            this.activity.phoneView.setText(item.getTelephone());
            this.activity.disView.setText(item.getDistance2());

            this.activity.shopTipsView.setOnClickListener(new ServiceCallClickListener(this, item));
            // Lat and lng arrive as strings, e.g. "31.2" becomes 31.2; a non-numeric value makes
            // Double.valueOf throw NumberFormatException.
            this.activity.popInfoWindow = new InfoWindow(this.activity.shopTipsView, new LatLng(Double.valueOf(item.getLat()).doubleValue(),
                    Double.valueOf(item.getLng()).doubleValue()), -90);
            this.activity.isFirstLocation = false;
            this.activity.baiduMap.showInfoWindow(this.activity.popInfoWindow);
        }
        return false;
    }
}
