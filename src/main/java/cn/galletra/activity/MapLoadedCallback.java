/*
 * When the Baidu map finishes loading, calls zoomToFit with MapBesideHotelActivity's markerPoints,
 * so fitting happens only after load.
 */
package cn.galletra.activity;

import com.baidu.mapapi.map.BaiduMap;

/**
 * 地图加载完成回调
 */
class MapLoadedCallback implements BaiduMap.OnMapLoadedCallback {
    final MapBesideHotelActivity activity;

    MapLoadedCallback(MapBesideHotelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapLoaded() {
        this.activity.zoomToFit(this.activity.markerPoints);
    }
}
