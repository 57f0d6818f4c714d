package cn.galletra.activity;

import android.view.Gravity;
import android.view.View;

import cn.galletra.manager.bean.RoomHousePlan;
import cn.galletra.util.DateUtils;
import cn.solrira.bean.HouseTypeItem;

/**
 * A tap on a room picture shows the room popup for that plan; its price is per night.
 */
class RoomPlanPopupClickListener implements View.OnClickListener {
    final HotelDetailActivity activity;
    final RoomHousePlan plan;
    final HouseTypeItem houseType;

    RoomPlanPopupClickListener(HotelDetailActivity activity, RoomHousePlan plan, HouseTypeItem houseType) {
        this.activity = activity;
        this.plan = plan;
        this.houseType = houseType;
    }

    @Override
    public void onClick(View v) {
        activity.popupWindow.update(plan, houseType,
                DateUtils.daysBetween(activity.checkInCalendar, activity.checkOutCalendar));
        activity.popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }
}
