/*
 * Reloads the hotel brands when the no-network error page is tapped, reaching the activity through
 * the handler that created this listener.
 */
package cn.galletra.activity;

import android.view.View;

/**
 * 空页面点击监听
 */
class SiftHotelBrandNetworkRetryListener implements View.OnClickListener {
    final SiftHotelBrandHandler handler;

    SiftHotelBrandNetworkRetryListener(SiftHotelBrandHandler handler) {
        this.handler = handler;
    }
	
	
	@Override
	public void onClick(View v) {
		handler.activity.loadBrands();
	}
}
