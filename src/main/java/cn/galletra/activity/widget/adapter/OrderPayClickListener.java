/*
 * Passes one TuangOrderAdapter row's stored position to the adapter listener's onPayOrder on
 * click, so that listener must be set beforehand.
 */
package cn.galletra.activity.widget.adapter;

import android.view.View;

class OrderPayClickListener implements View.OnClickListener {
	final TuangOrderAdapter adapter;
	final int position;

	OrderPayClickListener(TuangOrderAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View v) {
		adapter.listener.onPayOrder(position);
	}
}
