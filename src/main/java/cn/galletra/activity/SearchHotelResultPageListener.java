/*
 * Keeps the three result tabs of SearchHotelResultActivity in step with the pager. On each page
 * change it slides the underline from the old tab to the new one and records the new tab. It then
 * resets all three tab colours and highlights the selected tab. Scroll events are ignored.
 */
package cn.galletra.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.TranslateAnimation;

class SearchHotelResultPageListener implements ViewPager.OnPageChangeListener {
    final SearchHotelResultActivity activity;

    SearchHotelResultPageListener(SearchHotelResultActivity activity) {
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
        // Each tab spans a third of the screen width, with integer division. On a 1080-pixel
        // screen, going from tab 0 to tab 2 slides x from 0 to 720.
        TranslateAnimation animation = new TranslateAnimation(activity.currentTab * activity.getScreenWidth() / 3,
                activity.getScreenWidth() * position / 3, 0, 0);
        animation.setDuration(100);
        animation.setFillAfter(true);
        activity.slideLine.startAnimation(animation);
        // currentTab is updated only after the animation is built, because the start offset must
        // read the old tab.
        activity.currentTab = position;

        // All three tabs go back to the unselected colour first, so only the new tab ends up
        // highlighted.
        activity.allHotelTab.setTextColor(activity.getResources().getColor(R.color.search_result_title1));
        activity.fastChainTab.setTextColor(activity.getResources().getColor(R.color.search_result_title1));
        activity.todayBargainTab.setTextColor(activity.getResources().getColor(R.color.search_result_title1));

        // Each case also shows aboveLabelLayout. A position above 2 leaves every tab unselected.
        switch (position) {
            case 0:
                activity.aboveLabelLayout.setVisibility(View.VISIBLE);
                activity.allHotelTab.setTextColor(activity.getResources().getColor(R.color.search_result_title2));
                break;
            case 1:
                activity.aboveLabelLayout.setVisibility(View.VISIBLE);
                activity.fastChainTab.setTextColor(activity.getResources().getColor(R.color.search_result_title2));
                break;
            case 2:
                activity.aboveLabelLayout.setVisibility(View.VISIBLE);
                activity.todayBargainTab.setTextColor(activity.getResources().getColor(R.color.search_result_title2));
                break;
        }
    }
}
