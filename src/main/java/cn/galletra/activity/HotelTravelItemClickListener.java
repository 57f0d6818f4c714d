/*
 * Bound to one holiday row with its item fixed at construction; a click passes that item to the
 * detail page's openTravel.
 */
package cn.galletra.activity;

import android.view.View;

import cn.solrira.bean.HotelDetailTravelItem;

/**
 * 度假行点击
 */
class HotelTravelItemClickListener implements View.OnClickListener {
    final HotelDetailActivity activity;
    final HotelDetailTravelItem item;

    HotelTravelItemClickListener(HotelDetailActivity activity, HotelDetailTravelItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        activity.openTravel(item);
    }
}
