/*
 * When a tab radio button is checked, slides the underline from the old tab to the new one and
 * recolours both labels. It then shows the matching ViewPager page, records it as currentPage and
 * scrolls the tab strip.
 */
package cn.galletra.activity;

import android.view.animation.TranslateAnimation;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * 标签切换监听
 */
class KeyWordTabListener implements RadioGroup.OnCheckedChangeListener {

    final KeyWordActivity activity;

    KeyWordTabListener(KeyWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The checked button's id is turned into its child index in labelGroup, which the rest
        // uses as the page.
        checkedId = group.indexOfChild(group.findViewById(checkedId));
        // A checked id that is not in labelGroup gives index -1, whose child is null, so the
        // change is ignored.
        if (activity.labelGroup.getChildAt(checkedId) != null) {
            // The line moves by whole label widths: with labelWidth 120, going from page 0 to page
            // 2 animates x from 0 to 240, and fill-after keeps it there.
            TranslateAnimation animation = new TranslateAnimation(activity.currentPage * activity.labelWidth, checkedId * activity.labelWidth, 0, 0);
            ((RadioButton) activity.labelGroup.getChildAt(activity.currentPage)).setTextColor(0xff494949);
            ((RadioButton) activity.labelGroup.getChildAt(checkedId)).setTextColor(0xff21d682);
            animation.setDuration(100);
            animation.setFillAfter(true);
            activity.slideLine.startAnimation(animation);
            activity.viewPager.setCurrentItem(checkedId);
            // currentPage is updated only after the animation and the old label's colour have used
            // its previous value.
            activity.currentPage = checkedId;
            // Tabs 0 and 1 scroll to minus tab 1's left edge, and later tabs to their own left
            // edge minus tab 1's. With lefts 0, 100, 200 and 300, tab 3 scrolls to 200 and tab 0
            // to -100. This needs a second child that is a RadioButton.
            activity.slideScroll.smoothScrollTo((checkedId > 1 ? ((RadioButton) activity.labelGroup.getChildAt(checkedId)).getLeft() : 0) - ((RadioButton) activity.labelGroup.getChildAt(1)).getLeft(), 0);
        }
    }

}
