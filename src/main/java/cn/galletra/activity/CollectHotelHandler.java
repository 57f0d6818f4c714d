/*
 * Redraws CollectHomeActivity's favorites list for whichever tab status names. Message 1 builds
 * that tab's adapter on first use and attaches it to the list view, or refreshes it after that.
 * Message 2 only refreshes an adapter that already exists, so it has no effect before the first
 * message 1. Other codes and other status values are ignored.
 */
package cn.galletra.activity;

import android.os.Handler;
import android.os.Message;

import cn.galletra.activity.widget.adapter.FavoriteHourHotelAdapter;
import cn.galletra.activity.widget.adapter.FavoriteSearchHotelAdapter;

class CollectHotelHandler extends Handler {
    final CollectHomeActivity activity;

    CollectHotelHandler(CollectHomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Overriding dispatchMessage instead of handleMessage means Runnables posted to this handler
     * are not run; only the what codes below act.
     */
    @Override
    public void dispatchMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (activity.status.equals("钟点房")) {
                    if (activity.tuangAdapter == null) {
                        activity.tuangAdapter = new FavoriteHourHotelAdapter(
                                activity, activity.hourHotelItems);
                        activity.listView.setAdapter(activity.tuangAdapter);
                    } else {
                        activity.tuangAdapter.notifyDataSetChanged();
                    }
                } else if (activity.status.equals("酒店")) {
                    if (activity.hotelAdapter == null) {
                        activity.hotelAdapter = new FavoriteSearchHotelAdapter(
                                activity, activity.hotelItems);
                        activity.listView.setAdapter(activity.hotelAdapter);
                    } else {
                        activity.hotelAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case 2:
                if (activity.status.equals("钟点房")) {
                    if (activity.tuangAdapter != null) {
                        activity.tuangAdapter.notifyDataSetChanged();
                    }
                } else if (activity.status.equals("酒店")) {
                    if (activity.hotelAdapter != null) {
                        activity.hotelAdapter.notifyDataSetChanged();
                    }
                }
                break;
            default:
                break;
        }
    }
}
