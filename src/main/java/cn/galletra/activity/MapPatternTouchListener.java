/*
 * Hides any open info window on MapPatternActivity's Baidu map on every map touch event, so the
 * pop view closes as soon as the map is touched.
 */
package cn.galletra.activity;

import android.view.MotionEvent;

import com.baidu.mapapi.map.BaiduMap;

/**
 * 触摸时隐藏信息窗口
 */
class MapPatternTouchListener implements BaiduMap.OnMapTouchListener {
    final MapPatternActivity activity;

    MapPatternTouchListener(MapPatternActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTouch(MotionEvent event) {
        this.activity.baiduMap.hideInfoWindow();
    }
}
