/*
 * Retry for the load-failure error view: calls loadBrands on the screen reached through the
 * handler.
 */
package cn.galletra.activity;

import android.view.View;

class FilterHotelBrandFirstRetryListener implements View.OnClickListener {
    
    final FilterHotelBrandHandler handler;
    
    FilterHotelBrandFirstRetryListener(FilterHotelBrandHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        handler.activity.loadBrands();
    }

}
