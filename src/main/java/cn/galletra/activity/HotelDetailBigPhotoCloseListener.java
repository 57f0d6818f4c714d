/*
 * A click closes the hotel detail's large-photo page through finishWithAnim(true), like the other
 * close buttons.
 */
package cn.galletra.activity;

import android.view.View;

/**
 * 关闭大图
 */
class HotelDetailBigPhotoCloseListener implements View.OnClickListener {
    final HotelDetailBigPhotoActivity activity;

    HotelDetailBigPhotoCloseListener(HotelDetailBigPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishWithAnim(true);
    }
}
