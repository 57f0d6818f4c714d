/*
 * Animates the map to the status update given at construction and shows a toast; it is packaged as
 * a Runnable so it can be posted to run later.
 */
package cn.galletra.activity;

import com.baidu.mapapi.map.MapStatusUpdate;

/**
 * 以动画方式更新地图状态
 */
class MapZoomRunnable implements Runnable {

	final TuangMapPatternActivity activity;
	final MapStatusUpdate update;

	MapZoomRunnable(TuangMapPatternActivity activity, MapStatusUpdate update) {
		this.activity = activity;
		this.update = update;
	}

	@Override
	public void run() {
		activity.baiduMap.animateMapStatus(update);
		activity.showToast("自动缩放");

	}

}
