/*
 * Applies room-type load results to HourRoomDetailActivity on the handler's thread: it shows the
 * room types, a data error with retry, or an error without retry. Messages are dropped once the
 * activity is finishing.
 */
package cn.galletra.activity;

import android.os.Handler;
import android.os.Message;

class RoomDetailHandler extends Handler {
    final HourRoomDetailActivity activity;

    RoomDetailHandler(HourRoomDetailActivity context) {
        this.activity = context;
    }

    @Override
    public void handleMessage(android.os.Message msg) {
        if (activity.isFinishing())
            return;

        switch (msg.what) {
            case 1:
                activity.loadingView.hide();
                activity.showHouseTypes();
                break;

            case 2:
                activity.loadingView.showError(R.string.data_error_anomaly, new ErrorRetryListener(this));
                break;

            case 3:
                activity.loadingView.showError(R.string.data_null_noonclicklistener);
                break;
        }
    }
}
