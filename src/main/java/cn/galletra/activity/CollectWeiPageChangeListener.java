/*
 * Keeps CollectWeiActivity's two-tab header in step with the pager. Each page selection slides the
 * indicator line to the new tab, stores the new index and recolors the tab texts. The scroll
 * callbacks do nothing.
 */
package cn.galletra.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.TranslateAnimation;

@SuppressWarnings("all")
class CollectWeiPageChangeListener implements ViewPager.OnPageChangeListener {
    final CollectWeiActivity activity;

    CollectWeiPageChangeListener(CollectWeiActivity activity) {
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
        // Each tab spans half the screen width, so with a width of 1080, moving from page 0 to
        // page 1 slides the line from x 0 to 540.
        TranslateAnimation animation = new TranslateAnimation(
                activity.currentIndex * activity.getScreenWidth() / 2, activity
                .getScreenWidth()
                * position / 2, 0, 0);
        animation.setDuration(100);
        animation.setFillAfter(true);
        activity.slideLine.startAnimation(animation);
        // currentIndex changes only after the animation is built, because its start offset needs
        // the old index.
        activity.currentIndex = position;
        // Both tabs reset to the normal color first, then the switch gives only the selected one
        // the highlight color; any position other than 0 or 1 leaves both normal.
        activity.allHotelTab.setTextColor(activity.getResources().getColor(
                R.color.search_result_title1));
        activity.fastChainTab.setTextColor(activity.getResources().getColor(
                R.color.search_result_title1));
        switch (position) {
            case 0:
                activity.tabLayout.setVisibility(View.VISIBLE);
                activity.allHotelTab.setTextColor(activity.getResources()
                        .getColor(R.color.search_result_title2));
                break;
            case 1:
                activity.tabLayout.setVisibility(View.VISIBLE);
                activity.fastChainTab.setTextColor(activity.getResources()
                        .getColor(R.color.search_result_title2));
                break;
            default:
                break;
        }
    }
}
