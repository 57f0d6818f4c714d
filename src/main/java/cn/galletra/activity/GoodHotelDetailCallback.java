/*
 * Stores the hotel detail response and its room list on the detail screen, then posts what 1 so
 * the handler fills the views. Errors and retries post what 3 to show the error text.
 */
package cn.galletra.activity;

import cn.galletra.util.Callback;
import cn.solrira.bean.GoodHotelDetailInfo;

class GoodHotelDetailCallback implements Callback<GoodHotelDetailInfo> {

    final GoodHotelDetailActivity activity;

    GoodHotelDetailCallback(GoodHotelDetailActivity activity){
        this.activity=activity;
    }

    public void onStart() {
        activity.handler.sendEmptyMessage(3);
    }

    public void onSuccess(GoodHotelDetailInfo detailInfo) {
        // A null response stores nothing and posts no message.
        if (detailInfo != null) {
            activity.detailInfo = detailInfo;
            activity.detailList = detailInfo.getList();
            activity.handler.sendEmptyMessage(1);
        }
    }

    public void onFinish() {
    }

    public void onCancel() {
    }

    public void onError(String info) {
        activity.handler.sendEmptyMessage(3);
    }

    public void onRetry() {
        activity.handler.sendEmptyMessage(3);
    }

}
