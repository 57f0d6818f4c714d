/*
 * Appends each fetched page of hour-rate hotels to the result screen's list and signals
 * HourHotelResultHandler. Code 1 shows the list, code 2 shows the empty state, and code 3 shows
 * the error state.
 */
package cn.galletra.activity;

import cn.solrira.bean.HourHotelInfo;
import cn.galletra.util.Callback;

class HourHotelListCallback implements Callback<HourHotelInfo> {
    final HourHotelResultActivity activity;

    HourHotelListCallback(HourHotelResultActivity context) {
        this.activity = context;
    }

    @Override
    public void onStart() {
        // The start of the request posts code 3, the same code that onError and onRetry post.
        activity.handler.sendEmptyMessage(3);
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onSuccess(HourHotelInfo result) {
        if (result.getHotels() != null && result.getHotels().size() > 0) {
            // Hotels are appended rather than replacing the list, so RefreshClickListener and
            // StarFilterListener clear hotelItems before they request page 1.
            activity.hotelItems.addAll(result.getHotels());
            activity.handler.sendEmptyMessage(1);
        } else {
            activity.handler.sendEmptyMessage(2);
        }
    }

    @Override
    public void onError(String error) {
        activity.handler.sendEmptyMessage(3);
    }

    @Override
    public void onRetry() {
        activity.handler.sendEmptyMessage(3);
    }
}
