/*
 * Click handler for a hotel info window opened from a map marker. A tap passes the hotel captured
 * at construction to openHotelDetail, on the activity reached through the owning marker listener.
 */
package cn.galletra.activity;

import android.view.View;

import cn.solrira.bean.SearchHotelItem;

/**
 * 信息窗口点击监听
 */
class HotelInfoWindowClickListener implements View.OnClickListener {
    final HotelMarkerClickListener owner;
    final SearchHotelItem item;

    HotelInfoWindowClickListener(HotelMarkerClickListener owner, SearchHotelItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        this.owner.activity.openHotelDetail(item);
    }
}
