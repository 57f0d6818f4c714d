/*
 * Retry button of the submit error view. A click submits the order again through the handler's
 * activity.
 */
package cn.galletra.activity;

import android.view.View;

class TuanOrderConfirmRetryListener implements View.OnClickListener {
	final TuanOrderConfirmHandler handler;

	TuanOrderConfirmRetryListener(TuanOrderConfirmHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(View v) {
		handler.activity.submitOrder();
	}
}
