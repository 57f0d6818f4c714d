package cn.galletra.activity;

import android.view.View;

import cn.galletra.manager.bean.RoomHousePlan;

/**
 * A tap on a rate plan row books that plan.
 */
class RoomPlanBookClickListener implements View.OnClickListener {
    final HotelDetailActivity activity;
    final RoomHousePlan plan;

    RoomPlanBookClickListener(HotelDetailActivity activity, RoomHousePlan plan) {
        this.activity = activity;
        this.plan = plan;
    }

    @Override
    public void onClick(View v) {
        activity.bookRoom(plan);
    }
}
