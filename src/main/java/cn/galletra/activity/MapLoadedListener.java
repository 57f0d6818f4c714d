/*
 * Fits the map view to all hotel points once the map has finished loading.
 */
package cn.galletra.activity;

import com.baidu.mapapi.map.BaiduMap;

class MapLoadedListener implements BaiduMap.OnMapLoadedCallback {
    final HourMapPatternActivity activity;

    MapLoadedListener(HourMapPatternActivity context) {
        this.activity = context;
    }

    @Override
    public void onMapLoaded() {
        activity.zoomToFit(activity.hotelPoints);
    }
}
