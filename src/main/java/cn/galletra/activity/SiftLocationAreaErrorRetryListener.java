/*
 * Retry action for the error view that SiftLocationAreaHandler shows. A click calls loadAreas on
 * the handler's activity.
 */
package cn.galletra.activity;

import android.view.View;

class SiftLocationAreaErrorRetryListener implements View.OnClickListener {
	final SiftLocationAreaHandler handler;
	SiftLocationAreaErrorRetryListener(final SiftLocationAreaHandler handler) {
		this.handler = handler;
	}
	@Override
	public void onClick(View v) {
		handler.activity.loadAreas();
	}
}
