/*
 * Buy button on the hotel detail screen. It books the room plan currently chosen in the gallery
 * view.
 */
package cn.galletra.activity;

import android.view.View;

class TuangDetailBuyClickListener implements View.OnClickListener {

	final TuangDetailActivity activity;

	TuangDetailBuyClickListener(TuangDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.bookRoomPlan(activity.galleryView.getRoomPlan());
	}
}
