/*
 * Click handler for one trip row's hotel image that reports its stored position to the
 * TripOrderAdapter's listener, skipping the call when none is set.
 */
package cn.galletra.activity.widget.adapter;

import android.view.View;

class HotelImageClickListener implements View.OnClickListener {
	final TripOrderAdapter adapter;
	final int position;

	HotelImageClickListener(TripOrderAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View v) {
		if(adapter.listener!=null){
			adapter.listener.onHotelImageClick(position);
		}
		
	}
}
