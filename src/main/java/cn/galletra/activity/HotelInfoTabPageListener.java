package cn.galletra.activity;

import android.support.v4.view.ViewPager;
import android.view.animation.TranslateAnimation;

/**
 * Moves the tab underline to the selected page and records it in selectedTab, which the three
 * fragments read to decide whether to load.
 */
class HotelInfoTabPageListener implements ViewPager.OnPageChangeListener {
    final HotelInfoActivity activity;

    HotelInfoTabPageListener(HotelInfoActivity activity) {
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
        TranslateAnimation animation = new TranslateAnimation(HotelInfoActivity.selectedTab * activity.getScreenWidth() / 3,
                activity.getScreenWidth() * position / 3, 0, 0);
        animation.setDuration(100);
        animation.setFillAfter(true);
        activity.slideLine.startAnimation(animation);
        HotelInfoActivity.selectedTab = position;
    }
}
