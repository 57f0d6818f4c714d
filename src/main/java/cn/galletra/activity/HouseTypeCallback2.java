/*
 * Reports whether the room-type request succeeded through HourRoomDetailActivity's handler. The
 * result list itself is not stored here. RoomDetailHandler handles code 1 by showing the room
 * types, code 2 by showing a data error with retry, and code 3 by showing an error without a retry
 * listener.
 */
package cn.galletra.activity;

import cn.solrira.bean.HourHouseTypeItem;
import cn.galletra.util.Callback;

import java.util.ArrayList;

class HouseTypeCallback2 implements Callback<ArrayList<HourHouseTypeItem>> {
    final HourRoomDetailActivity activity;

    HouseTypeCallback2(HourRoomDetailActivity context) {
        this.activity = context;
    }

    @Override
    public void onStart() {
        activity.handler.sendEmptyMessage(2);
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onSuccess(ArrayList<HourHouseTypeItem> result) {
        // Any non-null list counts as success, including an empty one. Only null leads to code 3.
        if (result != null)
            activity.handler.sendEmptyMessage(1);
        else
            activity.handler.sendEmptyMessage(3);
    }

    @Override
    public void onError(String error) {
        activity.handler.sendEmptyMessage(2);
    }

    @Override
    public void onRetry() {
        activity.handler.sendEmptyMessage(2);

    }
}
