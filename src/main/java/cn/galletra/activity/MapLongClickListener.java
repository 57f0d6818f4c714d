/*
 * Drops a destination marker wherever the map is long-pressed, at the pressed coordinates.
 */
package cn.galletra.activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.model.LatLng;

class MapLongClickListener implements BaiduMap.OnMapLongClickListener {
    final HourMapPatternActivity activity;

    MapLongClickListener(HourMapPatternActivity context) {
        this.activity = context;
    }

    @Override
    public void onMapLongClick(LatLng latLng) {
        activity.showDestinationMarker(latLng);
    }
}
