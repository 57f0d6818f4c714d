// Stand-in for the Baidu map SDK (not served): a plain view holding a BaiduMap; touches and long clicks go to the map's listeners; draws no map.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showZoomControls(boolean show) {
    }

    public void showScaleControl(boolean show) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.hideInfoWindow();
        map.overlays.clear();
    }

    /** Touches on the map, not on its info window, go to the map's touch listener. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (map.touchListener != null && !onInfoWindow(event)) {
            map.touchListener.onTouch(event);
        }
        return super.dispatchTouchEvent(event);
    }

    private boolean onInfoWindow(MotionEvent event) {
        if (map.infoWindow == null) {
            return false;
        }
        Rect hit = new Rect();
        map.infoWindow.view.getHitRect(hit);
        return hit.contains((int) event.getX(), (int) event.getY());
    }

    /** A long click on the map picks the point at the map's centre. */
    @Override
    public boolean performLongClick() {
        if (map.longClickListener != null) {
            map.longClickListener.onMapLongClick(map.getMapStatus().target);
            return true;
        }
        return super.performLongClick();
    }
}
