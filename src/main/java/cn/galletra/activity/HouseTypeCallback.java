/*
 * Updates the room area of the detail page from the room-type request: a good result hides the
 * room loading view and draws the room list, and anything else posts message 3 to emptyHandler.
 */
package cn.galletra.activity;

import cn.galletra.util.Callback;
import cn.solrira.bean.HouseTypeBean;

/**
 * 房型列表的回调
 */
class HouseTypeCallback implements Callback<HouseTypeBean> {
    final HotelDetailActivity activity;

    HouseTypeCallback(HotelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HouseTypeBean result) {
        // The room handler passes the bean without looking at isok, so it is checked here.
        if (result != null && "1".equals(result.getIsok()) && result.getResult() != null) {
            activity.roomLoadingView.hide();
            activity.showRoomList();
        } else {
            // A null bean, an isok other than "1" or a null result all end here, and emptyHandler
            // then shows the no-room message.
            activity.emptyHandler.sendEmptyMessage(3);
        }
    }

    @Override
    public void onStart() {
        activity.roomLoadingView.showError(R.string.data_error_anomaly);
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(String error) {
        // Errors and retries show the same anomaly text, and the error string is not shown.
        activity.roomLoadingView.showError(R.string.data_error_anomaly);
    }

    @Override
    public void onRetry() {
        activity.roomLoadingView.showError(R.string.data_error_anomaly);
    }
}
