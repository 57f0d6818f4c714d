/*
 * Follows the big-photo pager: each selected position is stored in photoIndex before
 * updatePhotoInfo redraws the caption, so the caption reads the new index. Scroll callbacks are
 * ignored.
 */
package cn.galletra.activity;

import android.support.v4.view.ViewPager;

/**
 * Keeps the caption ("3/10", title and time) on the picture shown.
 */
class HotelDetailBigPhotoPageListener implements ViewPager.OnPageChangeListener {
    final HotelDetailBigPhotoActivity activity;

    HotelDetailBigPhotoPageListener(HotelDetailBigPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.photoIndex = position;
        activity.updatePhotoInfo();
    }
}
