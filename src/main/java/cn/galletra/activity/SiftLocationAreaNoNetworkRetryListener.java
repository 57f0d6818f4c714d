/*
 * Retry action for the no-network view that SiftLocationAreaHandler shows. It calls loadAreas, the
 * same call the error retry makes.
 */
package cn.galletra.activity;

import android.view.View;

class SiftLocationAreaNoNetworkRetryListener implements View.OnClickListener {
	final SiftLocationAreaHandler handler;
	SiftLocationAreaNoNetworkRetryListener(final SiftLocationAreaHandler handler) {
		this.handler = handler;
	}
	@Override
	public void onClick(View v) {
		handler.activity.loadAreas();
	}
}
