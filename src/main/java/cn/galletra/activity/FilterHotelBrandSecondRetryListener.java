/*
 * Retry for the no-network error view: calls loadBrands through the screen its handler holds.
 */
package cn.galletra.activity;

import android.view.View;

class FilterHotelBrandSecondRetryListener implements View.OnClickListener {
    
    final FilterHotelBrandHandler handler;
    
    FilterHotelBrandSecondRetryListener(FilterHotelBrandHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        handler.activity.loadBrands();
    }

}
