/*
 * Reports the brand list request to its screen through message codes. A non-empty list replaces
 * items and posts 1 to show it. A timeout, error or retry posts 2, so the error view with its
 * retry replaces the loading view.
 */
package cn.galletra.activity;

import cn.galletra.util.Callback;
import cn.solrira.bean.HourBrandDemadItem;

import java.util.ArrayList;

class FilterHotelBrandCallback implements Callback<ArrayList<HourBrandDemadItem>> {

    final FilterHotelBrandActivity activity;

    FilterHotelBrandCallback(FilterHotelBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.handler.sendEmptyMessage(2);
    }

    @Override
    public void onSuccess(ArrayList<HourBrandDemadItem> result) {
        // A null or empty list is handled like a failed request, so the loading view is replaced.
        if (result != null && result.size() > 0) {
            activity.items = result;
            activity.handler.sendEmptyMessage(1);
        } else {
            activity.handler.sendEmptyMessage(2);
        }
    }

    /**
     * Start and finish need no handling here.
     */
    @Override
    public void onStart() {
        
    }

    @Override
    public void onFinish() {
        
    }

    @Override
    public void onError(String error) {
        activity.handler.sendEmptyMessage(2);
    }

    @Override
    public void onRetry() {
        activity.handler.sendEmptyMessage(2);
    }

}
