package cn.galletra.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch outside the room popup closes it with its exit animation.
 */
class HotelDetailPopupTouchListener implements View.OnTouchListener {
    final HotelDetailActivity activity;

    HotelDetailPopupTouchListener(HotelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            activity.popupWindow.startExitAnimation();
            return true;
        }
        return false;
    }
}
