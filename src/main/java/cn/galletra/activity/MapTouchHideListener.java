/*
 * Hides any open info window on MapBesideHotelActivity's Baidu map on every map touch event, so
 * the pop view closes once the map is touched.
 */
package cn.galletra.activity;

import android.view.MotionEvent;

import com.baidu.mapapi.map.BaiduMap;

/**
 * 触摸时隐藏信息窗口
 */
class MapTouchHideListener implements BaiduMap.OnMapTouchListener {
    final MapBesideHotelActivity activity;

    MapTouchHideListener(MapBesideHotelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTouch(MotionEvent event) {
        this.activity.baiduMap.hideInfoWindow();
    }
}
