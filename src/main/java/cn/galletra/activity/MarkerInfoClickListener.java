/*
 * The hotel is bound when the bubble is built, so a click opens that hotel's detail through the
 * marker listener's activity.
 */
package cn.galletra.activity;

import android.view.View;

import cn.solrira.bean.TuangItem;

/**
 * 气泡点击事件 进入详情
 */
class MarkerInfoClickListener implements View.OnClickListener {

	final MapMarkerClickListener2 listener;
	final TuangItem item;

	MarkerInfoClickListener(MapMarkerClickListener2 listener,
			TuangItem hotel) {
		this.listener = listener;
		this.item = hotel;
	}

	@Override
	public void onClick(View v) {
		listener.activity.openHotelDetail(item);
	}

}
