package cn.galletra.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Message 3: the hotel has no bookable room for the chosen dates.
 */
class HotelDetailEmptyHandler extends Handler {
    final HotelDetailActivity activity;

    HotelDetailEmptyHandler(HotelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.isFinishing())
            return;
        if (msg.what == 3) {
            activity.roomLoadingView.showMessage(R.string.data_null_noonclicklistener);
        }
    }
}
