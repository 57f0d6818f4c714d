/*
 * Retry action for the error view that SiftTuangHotelBrandHandler shows. A click calls
 * requestBrands on the handler's activity.
 */
package cn.galletra.activity;

import android.view.View;

class SiftTuangHotelBrandErrorRetryListener implements View.OnClickListener {
	final SiftTuangHotelBrandHandler handler;
	SiftTuangHotelBrandErrorRetryListener(final SiftTuangHotelBrandHandler handler) {
		this.handler = handler;
	}
	@Override
	public void onClick(View v) {
		handler.activity.requestBrands();
	}
}
