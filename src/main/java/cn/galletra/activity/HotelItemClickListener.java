/*
 * Click handler that passes the hotel captured at construction to openHotelDetail, on the activity
 * reached through its MapBesideHotelMarkerListener owner.
 */
package cn.galletra.activity;

import android.view.View;

import cn.solrira.bean.SearchHotelItem;

/**
 * 酒店信息点击监听
 */
class HotelItemClickListener implements View.OnClickListener {
    final MapBesideHotelMarkerListener owner;
    final SearchHotelItem item;

    HotelItemClickListener(MapBesideHotelMarkerListener owner, SearchHotelItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        this.owner.activity.openHotelDetail(this.item);
    }
}
