/*
 * Retry button of the no-network view on the city screen. A click starts loading the cities again.
 */
package cn.galletra.activity;

import android.view.View;

class NoNetworkRetryListener2 implements View.OnClickListener {

	final SelectCityHandler2 handler;

	NoNetworkRetryListener2(SelectCityHandler2 handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(View view) {
		handler.activity.loadCities();
	}
}
