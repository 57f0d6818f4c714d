package cn.galletra.activity;

import android.view.View;

/**
 * "More" under the holiday rows shows the rest of them.
 */
class HotelDetailRefreshClickListener implements View.OnClickListener {
    final HotelDetailActivity activity;

    HotelDetailRefreshClickListener(HotelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.appendTravel();
    }
}
