/*
 * Applies map-screen load results on the handler's thread: it redraws markers, or shows a network,
 * data or empty error. Each case dismisses the loading dialog, and messages are dropped once the
 * activity is finishing.
 */
package cn.galletra.activity;

import android.os.Handler;
import android.os.Message;

class MapPatternHandler extends Handler {
    final HourMapPatternActivity activity;

    MapPatternHandler(HourMapPatternActivity context) {
        this.activity = context;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.isFinishing())
            return;

        switch (msg.what) {

            case 2:
                activity.refreshMarkers();
                activity.dialog.dismiss();
                break;

            case 5:
                activity.dialog.dismiss();
                activity.errorView.show(R.string.network_no_link, 3);
                break;

            // When a follow-up page fails or comes back empty, page is decremented. For example, a
            // failed request for page 3 leaves page at 2, so the next load asks for page 3 again.
            case 4:
                if (activity.loadingMore)
                    activity.page--;
                activity.dialog.dismiss();
                activity.errorView.show(R.string.data_error_anomaly, 3);
                break;
            case 3:
                if (activity.loadingMore)
                    activity.page--;
                activity.dialog.dismiss();
                activity.errorView.show(R.string.hotel_list_null, 3);
                break;
        }
    }

}
