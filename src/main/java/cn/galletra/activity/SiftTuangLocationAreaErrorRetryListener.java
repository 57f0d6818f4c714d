/*
 * Retry action for the error view that SiftTuangLocationAreaHandler shows. A click calls
 * requestAreas on the handler's activity.
 */
package cn.galletra.activity;

import android.view.View;

class SiftTuangLocationAreaErrorRetryListener implements View.OnClickListener {
	final SiftTuangLocationAreaHandler handler;
	SiftTuangLocationAreaErrorRetryListener(final SiftTuangLocationAreaHandler handler) {
		this.handler = handler;
	}
	@Override
	public void onClick(View v) {
		handler.activity.requestAreas();
	}
}
