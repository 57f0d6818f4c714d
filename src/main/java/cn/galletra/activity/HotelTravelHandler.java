/*
 * Applies holiday-section messages on the detail page: 1 draws the holiday rows, 2 hides
 * outletLayout, and any other code does nothing. Messages are dropped once the activity is
 * finishing.
 */
package cn.galletra.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class HotelTravelHandler extends Handler {
    final HotelDetailActivity activity;

    HotelTravelHandler(HotelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.isFinishing())
            return;
        switch (msg.what) {
            case 1:
                activity.showTravel();
                break;
            case 2:
                activity.outletLayout.setVisibility(View.GONE);
                break;
        }
    }
}
