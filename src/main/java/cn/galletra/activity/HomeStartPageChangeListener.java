/*
 * Runs each intro page's entrance once as the user swipes through the start screen. Reaching page
 * 1 or page 2 for the first time slides its text in and, 500 ms later, posts that page's reveal
 * message. Any other selection re-enables pager scrolling.
 */
package cn.galletra.activity;

import android.view.View;

import cn.galletra.activity.widget.ViewPager;

class HomeStartPageChangeListener implements ViewPager.OnPageChangeListener {

    final HomeStartActivity activity;

    HomeStartPageChangeListener(HomeStartActivity activity){
        this.activity=activity;
    }

    /**
     * 选中时
     */
    @Override
    public void onPageSelected(int position) {
        activity.step = 0;
        // lastPage and pageCount are separate one-shot flags for pages 1 and 2, so returning to a
        // page does not replay its animation.
        if (position==1&&activity.lastPage == 0) {
            activity.lastPage = 1;
            activity.page2Text.startAnimation(activity.slideInAnimation);
            activity.handler.sendEmptyMessageDelayed(2, 500);
        } else if (position==2&&activity.pageCount == 0) {
            activity.pageCount = 1;
            activity.page3Text.startAnimation(activity.slideInAnimation);
            // The start button appears on the first visit to the last page.
            activity.startButton.setVisibility(View.VISIBLE);
            activity.handler.sendEmptyMessageDelayed(3, 500);
        } else {
            activity.pager.setmDisableSroll(false);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * 滑动时
     */
    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
