/*
 * Click handler for one trip row that passes its stored position to the TripOrderAdapter's
 * listener, or does nothing if none is set.
 */
package cn.galletra.activity.widget.adapter;

import android.view.View;

class CallServiceClickListener implements View.OnClickListener {
	final TripOrderAdapter adapter;
	final int position;

	CallServiceClickListener(TripOrderAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View v) {
		if(adapter.listener!=null){
			adapter.listener.onCallServiceClick(position);
		}
		
	}
}
