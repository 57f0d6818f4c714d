/*
 * Watches MapPatternActivity's map status and acts only when a change finishes at a new zoom
 * level; start and in-progress changes are ignored.
 */
package cn.galletra.activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;

/**
 * 地图状态
 */
class MapPatternStatusListener implements BaiduMap.OnMapStatusChangeListener {
    final MapPatternActivity activity;

    MapPatternStatusListener(MapPatternActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapStatusChangeStart(MapStatus status) {
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus status) {
        // Floats are compared exactly, so a pan at the same zoom keeps the window and icons as
        // they are. Any zoom change hides the window, stores the new zoom and then rebuilds the
        // marker icons.
        if (this.activity.mapScale != status.zoom) {
            this.activity.baiduMap.hideInfoWindow();
            this.activity.mapScale = status.zoom;
            this.activity.updateMarkerIcons();
        }
    }

    @Override
    public void onMapStatusChange(MapStatus status) {
    }
}
