/*
 * Starts a taxi info load on click unless the loading view is still loading or showing its empty
 * state, in which case the click does nothing.
 */
package cn.galletra.activity;

import android.view.View;

class DidiSearchClickListener implements View.OnClickListener {

    final DidiTaxiActivity activity;

    DidiSearchClickListener(DidiTaxiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(activity.loadingView.isLoading() || activity.loadingView.isEmpty()){
            return;
        }
        activity.loadTaxiInfo();
    }

}
