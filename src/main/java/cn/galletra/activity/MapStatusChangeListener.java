/*
 * Reacts to finished map moves. Only a change of zoom level hides the open info window and updates
 * the marker icons.
 */
package cn.galletra.activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;

class MapStatusChangeListener implements BaiduMap.OnMapStatusChangeListener {
    final HourMapPatternActivity activity;

    MapStatusChangeListener(HourMapPatternActivity context) {
        this.activity = context;
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        // Panning without zooming leaves zoomLevel equal, so icons are not rebuilt for plain
        // drags.
        if (activity.zoomLevel != mapStatus.zoom) {
            activity.baiduMap.hideInfoWindow();
            activity.zoomLevel = mapStatus.zoom;
            activity.updateMarkerIcons();
        }
    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {
    }
}
