/*
 * Books the room plan currently selected in the detail screen's popup window when clicked.
 */
package cn.galletra.activity;

import android.view.View;

class HotelDetailClickListener implements View.OnClickListener {

    final HotelDetailActivity activity;

    HotelDetailClickListener(HotelDetailActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.bookRoom(activity.popupWindow.getRoomPlan());
    }

}
