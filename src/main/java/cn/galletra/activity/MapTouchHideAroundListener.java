/*
 * Hides any open info window on MapHotelInfoAroundActivity's Baidu map on every map touch event,
 * so a hotel or shop tip closes as the map is touched.
 */
package cn.galletra.activity;

import android.view.MotionEvent;

import com.baidu.mapapi.map.BaiduMap;

/**
 * 触摸时隐藏信息窗口
 */
class MapTouchHideAroundListener implements BaiduMap.OnMapTouchListener {
    final MapHotelInfoAroundActivity activity;

    MapTouchHideAroundListener(MapHotelInfoAroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTouch(MotionEvent event) {
        this.activity.baiduMap.hideInfoWindow();
    }
}
