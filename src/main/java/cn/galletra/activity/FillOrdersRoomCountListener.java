/*
 * Applies a room count picked from the popup. It updates the room label and the guest hint, then
 * recomputes the guarantee and prices using the current late-time index.
 */
package cn.galletra.activity;

import cn.galletra.activity.widget.RoomsCountPopup;

class FillOrdersRoomCountListener implements RoomsCountPopup.OnRoomsSelectedListener {

    final FillOrdersActivity activity;

    FillOrdersRoomCountListener(FillOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRoomsSelected(int rooms, int position) {
        activity.roomCount = rooms;
        // e.g. 2 rooms shows 2间 and the hint 请选择2个入住人.
        activity.roomNumText.setText(activity.roomCount + "间");
        activity.guestNameText.setHint("请选择" + activity.roomCount + "个入住人");
        activity.calculateGuarantee(rooms, activity.lateTimeIndex);
        activity.refreshPriceUi();
        activity.showGuaranteeText(activity.lateTimeIndex);
    }
}
