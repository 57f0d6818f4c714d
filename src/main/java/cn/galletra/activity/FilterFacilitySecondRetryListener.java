/*
 * Retry action for the no-network error: reloads the demands through the screen held by its
 * handler.
 */
package cn.galletra.activity;

import android.view.View;

class FilterFacilitySecondRetryListener implements View.OnClickListener {
    
    final FilterFacilityDemandHandler handler;
    
    FilterFacilitySecondRetryListener(FilterFacilityDemandHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        handler.activity.loadDemands();
    }

}
