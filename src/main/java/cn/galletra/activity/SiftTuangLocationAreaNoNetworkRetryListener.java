/*
 * Retry action for the no-network view that SiftTuangLocationAreaHandler shows. It calls
 * requestAreas, exactly as the error retry does.
 */
package cn.galletra.activity;

import android.view.View;

class SiftTuangLocationAreaNoNetworkRetryListener implements View.OnClickListener {
	final SiftTuangLocationAreaHandler handler;
	SiftTuangLocationAreaNoNetworkRetryListener(final SiftTuangLocationAreaHandler handler) {
		this.handler = handler;
	}
	@Override
	public void onClick(View v) {
		handler.activity.requestAreas();
	}
}
