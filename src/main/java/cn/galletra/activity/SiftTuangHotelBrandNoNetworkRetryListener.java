/*
 * Retry action for the no-network view that SiftTuangHotelBrandHandler shows. It calls
 * requestBrands, exactly as the error retry does.
 */
package cn.galletra.activity;

import android.view.View;

class SiftTuangHotelBrandNoNetworkRetryListener implements View.OnClickListener {
	final SiftTuangHotelBrandHandler handler;
	SiftTuangHotelBrandNoNetworkRetryListener(final SiftTuangHotelBrandHandler handler) {
		this.handler = handler;
	}
	@Override
	public void onClick(View v) {
		handler.activity.requestBrands();
	}
}
