/*
 * Same as the other group-buy row listeners: holds one item from construction and gives it to
 * openGroupBuy on the detail page on each click.
 */
package cn.galletra.activity;

import android.view.View;

import cn.solrira.bean.HotelGroupBuyInfoItem;

/**
 * 团购行点击
 */
class HotelGroupBuyItemSelectListener implements View.OnClickListener {
    final HotelDetailActivity activity;
    final HotelGroupBuyInfoItem item;

    HotelGroupBuyItemSelectListener(HotelDetailActivity activity, HotelGroupBuyInfoItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        activity.openGroupBuy(item);
    }
}
