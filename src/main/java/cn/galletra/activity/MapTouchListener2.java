/*
 * Any touch on the map hides the info window, so the hotel bubble shown by a marker tap closes on
 * the next touch.
 */
package cn.galletra.activity;

import android.view.MotionEvent;

import com.baidu.mapapi.map.BaiduMap;

class MapTouchListener2 implements BaiduMap.OnMapTouchListener {

	final TuangMapPatternActivity activity;

	MapTouchListener2(TuangMapPatternActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTouch(MotionEvent event) {
		activity.baiduMap.hideInfoWindow();
	}

}
