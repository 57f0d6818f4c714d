/*
 * Retries loading the hotel detail when the room-detail error view is tapped, reaching the
 * activity through its handler.
 */
package cn.galletra.activity;

import android.view.View;

class ErrorRetryListener implements View.OnClickListener {
    final RoomDetailHandler handler;

    ErrorRetryListener(RoomDetailHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        handler.activity.loadHotelDetail();
    }
}
