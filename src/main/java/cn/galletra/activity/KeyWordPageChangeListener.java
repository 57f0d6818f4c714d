/*
 * Keeps the keyword label row in step with the pager by clicking the label whose index matches the
 * selected page.
 */
package cn.galletra.activity;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

class KeyWordPageChangeListener implements ViewPager.OnPageChangeListener {
    final KeyWordActivity activity;

    KeyWordPageChangeListener(KeyWordActivity context) {
        this.activity = context;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The child-count check skips pages that have no matching label. For example, page 5 with
        // only 5 labels (indexes 0 to 4) does nothing.
        if (activity.labelGroup != null && activity.labelGroup.getChildCount() > position)
            ((RadioButton) activity.labelGroup.getChildAt(position)).performClick();
    }
}
