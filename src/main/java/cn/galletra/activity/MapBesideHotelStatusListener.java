/*
 * After the map stops moving, reacts only to a zoom change: it hides the open info window,
 * remembers the new zoom and has the activity redraw the marker icons. Pans that keep the zoom
 * change nothing.
 */
package cn.galletra.activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;

class MapBesideHotelStatusListener implements BaiduMap.OnMapStatusChangeListener {

    final MapBesideHotelActivity activity;

    MapBesideHotelStatusListener(MapBesideHotelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapstatus) {

    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapstatus) {
        // zoomLevel holds the last zoom handled, and the float values are compared exactly.
        if (activity.zoomLevel != mapstatus.zoom) {
            activity.baiduMap.hideInfoWindow();
            activity.zoomLevel = mapstatus.zoom;
            activity.updateMarkerIcons();
        }
    }

    @Override
    public void onMapStatusChange(MapStatus mapstatus) {

    }

}
