/*
 * Applies load results to the facility demand screen. Message 1 hides the loading view and
 * refreshes the list, 2 shows the load-failure error and 3 the no-network error, each with a retry
 * that reloads the demands.
 */
package cn.galletra.activity;

import android.os.Handler;
import android.os.Message;

class FilterFacilityDemandHandler extends Handler{
    
    final FilterFacilityDemandActivity activity;

    FilterFacilityDemandHandler(FilterFacilityDemandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages are dropped once the screen is finishing, so a late result does not touch its
        // views.
        if (activity.isFinishing()) {
            return;
        }

        switch (msg.what) {
            case 1:
                activity.loadingView.hide();
                activity.adapter.notifyDataSetChanged();
                break;
            case 2:
                activity.loadingView.showError(R.string.hotel_list_error, new FilterFacilityFirstRetryListener(this));
                break;
            case 3:
                activity.loadingView.showError(R.string.sift_no_network, new FilterFacilitySecondRetryListener(this));
                break;
            default:
                break;
        }
    }

}
