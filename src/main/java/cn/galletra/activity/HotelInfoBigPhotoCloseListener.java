/*
 * A click closes the hotel info large-photo page through finishWithAnim(true), like the other
 * close buttons.
 */
package cn.galletra.activity;

import android.view.View;

/**
 * 关闭大图
 */
class HotelInfoBigPhotoCloseListener implements View.OnClickListener {
    final HotelInfoBigPhotoActivity activity;

    HotelInfoBigPhotoCloseListener(HotelInfoBigPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishWithAnim(true);
    }
}
