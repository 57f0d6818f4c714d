/*
 * Passes one TuangOrderAdapter row's stored position to the adapter listener's onCancelOrder on
 * click, so that listener must be set beforehand.
 */
package cn.galletra.activity.widget.adapter;

import android.view.View;

class OrderCancelClickListener implements View.OnClickListener {
	final TuangOrderAdapter adapter;
	final int position;

	OrderCancelClickListener(TuangOrderAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View v) {
		adapter.listener.onCancelOrder(position);
	}
}
