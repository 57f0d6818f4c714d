/*
 * Forwards a photo tap to the adapter's current listener, if one is set, with the row position
 * captured when the row was bound.
 */
package cn.galletra.activity.widget.adapter;

import android.view.View;

class HotelGradeClickListener implements View.OnClickListener {

	final HotelGradeAdapter adapter;
	final int position;

	HotelGradeClickListener(HotelGradeAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if(adapter.listener != null){
			adapter.listener.onPicClick(position);
		}
	}

}
