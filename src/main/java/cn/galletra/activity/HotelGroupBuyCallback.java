/*
 * Turns the group-buy request's callbacks into groupBuyHandler messages, so every change to the
 * section happens in the handler rather than here.
 */
package cn.galletra.activity;

import cn.galletra.util.Callback;
import cn.solrira.bean.HotelGroupBuyInfoItem;

import java.util.ArrayList;

/**
 * 酒店团购列表的回调: 1 shows the rows, 2 hides the section.
 */
class HotelGroupBuyCallback implements Callback<ArrayList<HotelGroupBuyInfoItem>> {
    final HotelDetailActivity activity;

    HotelGroupBuyCallback(HotelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ArrayList<HotelGroupBuyInfoItem> result) {
        // Only null counts as failure here; an empty list still sends 1, whereas the travel
        // callback also checks the size.
        if (result != null) {
            activity.groupBuyHandler.sendEmptyMessage(1);
        } else {
            activity.groupBuyHandler.sendEmptyMessage(2);
        }
    }

    @Override
    public void onStart() {
        // The section is hidden while the request runs and comes back only with a later message 1.
        activity.groupBuyHandler.sendEmptyMessage(2);
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(String error) {
        activity.groupBuyHandler.sendEmptyMessage(2);
    }

    @Override
    public void onRetry() {
        activity.groupBuyHandler.sendEmptyMessage(2);
    }
}
