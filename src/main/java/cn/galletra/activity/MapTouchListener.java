/*
 * Hides the open hotel info window whenever the map is touched.
 */
package cn.galletra.activity;

import android.view.MotionEvent;

import com.baidu.mapapi.map.BaiduMap;

class MapTouchListener implements BaiduMap.OnMapTouchListener {
    final HourMapPatternActivity activity;

    MapTouchListener(HourMapPatternActivity context) {
        this.activity = context;
    }

    @Override
    public void onTouch(MotionEvent motionEvent) {
        activity.baiduMap.hideInfoWindow();
    }
}
