/*
 * Turns the hotel-list response into handler messages for the hotel list screen. A non-empty page
 * is appended to the shared items list and what 1 is posted. A null or empty list posts what 2,
 * and errors and retries post what 3.
 */
package cn.galletra.activity;

import cn.galletra.util.Callback;
import cn.solrira.bean.GoodHotelInfo;

class GoodHotelCallback implements Callback<GoodHotelInfo> {

    final GoodHotelActivity activity;

    GoodHotelCallback(GoodHotelActivity activity){
        this.activity=activity;
    }

    @Override
    public void onStart() {
        activity.handler.sendEmptyMessage(3);
    }

    @Override
    public void onSuccess(GoodHotelInfo goodHotelInfo) {
        if(goodHotelInfo.getList()!=null&&goodHotelInfo.getList().size()>0){
            // Items accumulate across pages; a refresh clears them before page 1 is requested
            // again.
            activity.items.addAll(goodHotelInfo.getList());
            activity.handler.sendEmptyMessage(1);
        }else{
            activity.handler.sendEmptyMessage(2);
        }
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(String info) {
        activity.handler.sendEmptyMessage(3);
    }

    @Override
    public void onRetry() {
        activity.handler.sendEmptyMessage(3);
    }

}
