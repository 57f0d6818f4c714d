package cn.galletra.activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;

class MapStatusChangeListener2 implements BaiduMap.OnMapStatusChangeListener {

	final TuangMapPatternActivity activity;

	MapStatusChangeListener2(TuangMapPatternActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMapStatusChangeStart(MapStatus arg0) {

	}

	@Override
	public void onMapStatusChangeFinish(MapStatus arg0) {
		// Only a zoom change, not a pan, hides the bubble and redraws marker icons for the new
		// scale.
		if (activity.scale != arg0.zoom) {
			activity.baiduMap.hideInfoWindow();
			activity.scale = arg0.zoom;
			activity.refreshMarkerIcons();
		}
	}

	@Override
	public void onMapStatusChange(MapStatus arg0) {

	}

}
