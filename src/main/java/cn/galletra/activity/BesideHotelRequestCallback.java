/*
 * Turns a hotel search response into BesideHotelHandler messages. Hotels are appended to the
 * activity's list and message 1 redraws it, an empty or null hotel list sends 3, and errors and
 * retries send 4.
 */
package cn.galletra.activity;

import cn.solrira.bean.SearchHotelInfo;

import cn.galletra.util.Callback;

@SuppressWarnings("unused")
class BesideHotelRequestCallback implements Callback<SearchHotelInfo> {
    final BesideHotelActivity activity;

    BesideHotelRequestCallback(BesideHotelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.handler.sendEmptyMessage(4);
    }

    @Override
    public void onSuccess(SearchHotelInfo result) {
        if (result.getHotels() != null && result.getHotels().size() > 0) {
            // addAll appends, so each page adds to the pages already shown; the refresh listener
            // clears the list before reloading.
            activity.hotels.addAll(result.getHotels());
            activity.handler.sendEmptyMessage(1);
        } else {
            activity.handler.sendEmptyMessage(3);
        }
    }

    @Override
    public void onError(String errMsg) {
        activity.handler.sendEmptyMessage(4);
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onRetry() {
        activity.handler.sendEmptyMessage(4);
    }
}
