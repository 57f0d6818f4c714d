/*
 * Each click goes straight to the detail page's callHotline, and the listener keeps no state
 * besides that page.
 */
package cn.galletra.activity;

import android.view.View;

/**
 * The header phone icon dials the hotline.
 */
class HotelDetailActionClickListener implements View.OnClickListener {
    final HotelDetailActivity activity;

    HotelDetailActionClickListener(HotelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.callHotline();
    }
}
