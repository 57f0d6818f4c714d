/*
 * Long-pressing the map passes the pressed coordinates straight to the activity's
 * setDestinationMarker.
 */
package cn.galletra.activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.model.LatLng;

/**
 * 长按新建目的地marker
 * 
 */
class MapLongClickListener3 implements BaiduMap.OnMapLongClickListener {

	final TuangMapPatternActivity activity;

	MapLongClickListener3(TuangMapPatternActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMapLongClick(LatLng point) {
		activity.setDestinationMarker(point);

	}

}
