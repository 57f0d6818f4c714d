/*
 * Opens TuangDetailActivity for the tapped hotel row and passes the hotel's id as the "hotel_id"
 * extra.
 */
package cn.galletra.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.solrira.bean.TuangItem;

/**
 * 酒店列表点击事件
 */
class HotelItemClickListener2 implements AdapterView.OnItemClickListener {

	final TuangHotelResultActivity activity;

	HotelItemClickListener2(TuangHotelResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The row is read through the list's own adapter, so the position is resolved against
		// whatever adapter the list actually uses, including one that wraps header rows.
		TuangItem item = (TuangItem) parent.getAdapter().getItem(position);
		Intent intent = new Intent();
		intent.putExtra("hotel_id", item.getHotelid());
		intent.setClass(activity, TuangDetailActivity.class);
		activity.startActivityWithAnim(intent, true);

	}

}
