package cn.galletra.activity;

import android.view.View;

/**
 * "More" under the group-buy rows shows the rest of them.
 */
class HotelDetailReloadClickListener implements View.OnClickListener {
    final HotelDetailActivity activity;

    HotelDetailReloadClickListener(HotelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.appendGroupBuy();
    }
}
