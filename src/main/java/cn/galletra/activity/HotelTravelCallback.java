/*
 * Maps the holiday-product request's callbacks onto travelHandler messages, so the detail page
 * changes that section only through the handler.
 */
package cn.galletra.activity;

import cn.galletra.util.Callback;
import cn.solrira.bean.HotelDetailTravelItem;

import java.util.ArrayList;

/**
 * 酒店度假产品的回调: 1 shows the rows, 2 hides the section.
 */
class HotelTravelCallback implements Callback<ArrayList<HotelDetailTravelItem>> {
    final HotelDetailActivity activity;

    HotelTravelCallback(HotelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ArrayList<HotelDetailTravelItem> result) {
        // Both null and an empty list send 2, so the section is hidden rather than drawn with no
        // rows.
        activity.travelHandler.sendEmptyMessage(result != null && result.size() > 0 ? 1 : 2);
    }

    @Override
    public void onStart() {
        // The section is hidden at start and shown only by a later non-empty result.
        activity.travelHandler.sendEmptyMessage(2);
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(String error) {
        activity.travelHandler.sendEmptyMessage(2);
    }

    @Override
    public void onRetry() {
        activity.travelHandler.sendEmptyMessage(2);
    }
}
