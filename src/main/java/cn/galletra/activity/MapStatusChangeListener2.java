/*
 * Reacts only when a map gesture ends at a different zoom: it hides the open bubble, stores the
 * new zoom in scale and refreshes the marker icons. Pans at the same zoom change nothing.
 */
package cn.galletra.activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;

class MapStatusChangeListener2 implements BaiduMap.OnMapStatusChangeListener {

	final TuangMapPatternActivity activity;

	MapStatusChangeListener2(TuangMapPatternActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMapStatusChangeStart(MapStatus status) {

	}

	@Override
	public void onMapStatusChangeFinish(MapStatus status) {
		if (activity.scale != status.zoom) {
			activity.baiduMap.hideInfoWindow();
			activity.scale = status.zoom;
			activity.refreshMarkerIcons();
		}
	}

	@Override
	public void onMapStatusChange(MapStatus status) {

	}

}
