package cn.galletra.activity;

import android.support.v4.view.ViewPager;
import android.view.animation.TranslateAnimation;

/**
 * Moves the tab underline to the selected page and records it in selectedTab, which the two
 * fragments read to decide whether to load.
 */
class HotelImageTabPageListener implements ViewPager.OnPageChangeListener {
    final HotelImageActivity activity;

    HotelImageTabPageListener(HotelImageActivity activity) {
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
        TranslateAnimation animation = new TranslateAnimation(HotelImageActivity.selectedTab * activity.getScreenWidth() / 2,
                activity.getScreenWidth() * position / 2, 0, 0);
        animation.setDuration(100);
        animation.setFillAfter(true);
        activity.slideLine.startAnimation(animation);
        HotelImageActivity.selectedTab = position;
    }
}
