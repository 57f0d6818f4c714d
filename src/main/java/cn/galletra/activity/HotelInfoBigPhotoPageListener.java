/*
 * Follows the info page's photo pager: the selected position goes into photoIndex first, so
 * updatePhotoInfo builds the caption from the new index. Scroll callbacks are ignored.
 */
package cn.galletra.activity;

import android.support.v4.view.ViewPager;

/**
 * Keeps the caption ("2/4" and title) on the picture shown.
 */
class HotelInfoBigPhotoPageListener implements ViewPager.OnPageChangeListener {
    final HotelInfoBigPhotoActivity activity;

    HotelInfoBigPhotoPageListener(HotelInfoBigPhotoActivity activity) {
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
