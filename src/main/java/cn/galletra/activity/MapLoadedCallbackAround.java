/*
 * When the map finishes loading, calls the static zoomToPointsOf with MapHotelInfoAroundActivity
 * and its pointList, so fitting runs only once the map is ready.
 */
package cn.galletra.activity;

import com.baidu.mapapi.map.BaiduMap;

/**
 * 地图加载完成回调
 */
class MapLoadedCallbackAround implements BaiduMap.OnMapLoadedCallback {
    final MapHotelInfoAroundActivity activity;

    MapLoadedCallbackAround(MapHotelInfoAroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapLoaded() {
        MapHotelInfoAroundActivity.zoomToPointsOf(this.activity, this.activity.pointList);
    }
}
