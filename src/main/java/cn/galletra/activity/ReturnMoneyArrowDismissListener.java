/*
 * When the type popup on ReturnMoneyActivity closes, rotates the arrow back from 180 to 0 degrees
 * about its centre over 200 ms, keeps the final pose, and then resets the static flag to 0.
 */
package cn.galletra.activity;

import android.view.animation.RotateAnimation;
import android.widget.PopupWindow;

class ReturnMoneyArrowDismissListener implements PopupWindow.OnDismissListener {
    final ReturnMoneyActivity activity;

    ReturnMoneyArrowDismissListener(ReturnMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        // The pivot is half the width and height, so a 40 by 20 arrow turns about (20, 10).
        float arrowCenterX = (float) (activity.arrow.getWidth() / 2.0);
        float arrowCenterY = (float) (activity.arrow.getHeight() / 2.0);

        activity.anim1 = new RotateAnimation(180, 0, arrowCenterX, arrowCenterY);
        activity.anim1.setDuration(200);
        activity.anim1.setFillAfter(true);

        activity.arrow.startAnimation(activity.anim1);
        ReturnMoneyActivity.flag = 0;
    }
}
