/*
 * Retry action for the load-failure error: reaches the screen through the handler it was built
 * with and reloads the demands.
 */
package cn.galletra.activity;

import android.view.View;

class FilterFacilityFirstRetryListener implements View.OnClickListener {
    
    final FilterFacilityDemandHandler handler;
    
    FilterFacilityFirstRetryListener(FilterFacilityDemandHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        handler.activity.loadDemands();
    }

}
