/*
 * Applies hotel-list results to the result screen on the handler's thread. It shows the list, an
 * empty message, or an error, depending on the code posted by HourHotelListCallback. Messages are
 * ignored once the activity is finishing.
 */
package cn.galletra.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class HourHotelResultHandler extends Handler {
    final HourHotelResultActivity activity;

    HourHotelResultHandler(HourHotelResultActivity context) {
        this.activity = context;
    }

    @Override
    public void handleMessage(android.os.Message msg) {
        if (activity.isFinishing())
            return;

        switch (msg.what) {
            case 1:
                activity.loadingView.dismiss();
                activity.hotelListView.setVisibility(View.VISIBLE);
                // Only a pull-to-refresh sets refreshing. Clearing it here and completing the
                // refresh stops the pull indicator exactly once.
                if (activity.refreshing) {
                    activity.refreshing = false;
                    activity.hotelListView.onRefreshComplete();
                }
                // The adapter is handed the same hotelItems list that the callback appended to,
                // then redrawn.
                activity.hotelAdapter.setHotels(activity.hotelItems);
                activity.hotelAdapter.notifyDataSetChanged();
                break;

            case 2:
                activity.loadingView.showEmpty(R.string.hotel_list_null);
                break;

            case 3:
                activity.loadingView.showError(R.string.hotel_list_error);
                break;
        }
    }
}
