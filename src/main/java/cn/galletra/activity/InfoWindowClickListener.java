/*
 * Opens the room detail for the hotel whose map info window was tapped. It reaches the activity
 * through the marker listener that built the window.
 */
package cn.galletra.activity;

import android.view.View;

import cn.solrira.bean.HourHotelItem;

class InfoWindowClickListener implements View.OnClickListener {
    final MarkerClickListener listener;
    final HourHotelItem item;

    InfoWindowClickListener(MarkerClickListener listener, HourHotelItem item) {
        this.listener = listener;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        listener.activity.openRoomDetail(item);
    }
}
