/*
 * After the map has loaded, asks MapPatternActivity to fit the view to its markerPoints through
 * fitMapToPoints.
 */
package cn.galletra.activity;

import com.baidu.mapapi.map.BaiduMap;

/**
 * 地图加载完成回调
 */
class MapPatternLoadedCallback implements BaiduMap.OnMapLoadedCallback {
    final MapPatternActivity activity;

    MapPatternLoadedCallback(MapPatternActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapLoaded() {
        this.activity.fitMapToPoints(this.activity.markerPoints);
    }
}
