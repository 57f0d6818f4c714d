package cn.galletra.activity;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

class KeyWordPageChangeListener implements ViewPager.OnPageChangeListener {
    final KeyWordActivity activity;

    KeyWordPageChangeListener(KeyWordActivity context) {
        this.activity = context;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        if (activity.labelGroup != null && activity.labelGroup.getChildCount() > position)
            ((RadioButton) activity.labelGroup.getChildAt(position)).performClick();
    }
}
