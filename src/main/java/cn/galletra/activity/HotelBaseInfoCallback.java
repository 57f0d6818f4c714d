/*
 * Receives the hotel's base info; a non-null result is stored on the detail page, then the picture
 * dots, the hotel info and the group-buy load follow in that order.
 */
package cn.galletra.activity;

import cn.galletra.util.Callback;
import cn.solrira.bean.HotelBaseInfo;

/**
 * 酒店基本信息的回调
 */
class HotelBaseInfoCallback implements Callback<HotelBaseInfo> {
    final HotelDetailActivity activity;

    HotelBaseInfoCallback(HotelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HotelBaseInfo result) {
        if (result != null) {
            // Stored before the calls below so that later readers of hotelInfo, such as the
            // home-picture save task, see this result; a null result leaves the page unchanged.
            activity.hotelInfo = result;
            activity.showGuideDots(result.getPictures());
            activity.showHotelInfo();
            activity.loadGroupBuy();
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(String error) {
    }

    @Override
    public void onRetry() {
    }
}
