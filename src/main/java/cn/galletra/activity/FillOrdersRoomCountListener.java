package cn.galletra.activity;

import cn.galletra.activity.widget.RoomCountDialog;

class FillOrdersRoomCountListener implements RoomCountDialog.OnRoomsSelectedListener {

    final FillOrdersActivity activity;

    FillOrdersRoomCountListener(FillOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRoomsSelected(int rooms, int position) {
        // roomCount is stored first because the refreshes below read it; e.g. 3 rooms asks for 3
        // guests.
        activity.roomCount = rooms;
        activity.roomCountText.setText(activity.roomCount + "间");
        activity.guestEdit.setHint("请选择" + activity.roomCount + "个入住人");
        activity.refreshPrice(rooms, activity.timeIndex);
        activity.refreshOrder();
        activity.onTimeChanged(activity.timeIndex);
    }
}
