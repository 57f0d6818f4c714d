/*
 * Collects hotels for the map screen across requests and reports the outcome to the map handler.
 * MapPatternHandler refreshes the markers for code 2, shows the empty message for code 3, and
 * shows the data-error message for code 4. For codes 3 and 4 it also steps the page back while
 * more pages are being loaded.
 */
package cn.galletra.activity;

import cn.solrira.bean.HourHotelInfo;
import cn.solrira.bean.HourHotelItem;
import cn.galletra.util.Callback;

import java.util.ArrayList;

class HotelMapCallback implements Callback<HourHotelInfo> {
    final HourMapPatternActivity activity;

    HotelMapCallback(HourMapPatternActivity context) {
        this.activity = context;
    }

    @Override
    public void onStart() {
        // onStart, onError and onRetry all post code 4.
        activity.handler.sendEmptyMessage(4);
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
            // The list is created on the first non-empty result and appended to afterwards, so
            // markers build up across pages.
            if (activity.hotelItems == null) {
                activity.hotelItems = new ArrayList<HourHotelItem>();
            }
            activity.hotelItems.addAll(result.getHotels());
            activity.handler.sendEmptyMessage(2);
        } else {
            activity.handler.sendEmptyMessage(3);
        }
    }

    @Override
    public void onError(String error) {
        activity.handler.sendEmptyMessage(4);
    }

    @Override
    public void onRetry() {
        activity.handler.sendEmptyMessage(4);
    }
}
