/*
 * Reports the facility demand list to its screen through messages. A non-empty result is stored in
 * items and posts 1 to show it. A null or empty result, an error, a timeout or a retry posts 2 for
 * the error view.
 */
package cn.galletra.activity;

import cn.galletra.util.Callback;
import cn.solrira.bean.HourBrandDemadItem;

import java.util.ArrayList;

class FilterFacilityDemandCallback implements Callback<ArrayList<HourBrandDemadItem>> {

    final FilterFacilityDemandActivity activity;

    FilterFacilityDemandCallback(FilterFacilityDemandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.handler.sendEmptyMessage(2);
    }

    @Override
    public void onSuccess(ArrayList<HourBrandDemadItem> result) {
        if (result != null && result.size() > 0) {
            activity.items = result;
            activity.handler.sendEmptyMessage(1);
        } else {
            activity.handler.sendEmptyMessage(2);
        }
    }

    /**
     * Start and finish need no UI work here.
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
