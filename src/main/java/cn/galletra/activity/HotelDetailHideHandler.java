/*
 * Handler that hides hideText on message 3 and ignores every other code; nothing runs once the
 * detail page is finishing.
 */
package cn.galletra.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Message 3 hides the order-count hint again.
 */
class HotelDetailHideHandler extends Handler {
    final HotelDetailActivity activity;

    HotelDetailHideHandler(HotelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.isFinishing())
            return;
        if (msg.what == 3) {
            activity.hideText.setVisibility(View.GONE);
        }
    }
}
