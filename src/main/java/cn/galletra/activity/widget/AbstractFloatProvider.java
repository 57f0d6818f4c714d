package cn.galletra.activity.widget;

import android.support.v4.view.PagerAdapter;

public abstract class AbstractFloatProvider extends PagerAdapter {

    // support-v4 r7's PagerAdapter has no getPageWidth; 1.0 is its later default, one full page.
    public float getPageWidth(int i) {
        return 1.0f;
    }

    /**
     * Returns the page width fraction; PagerAdapter's default is 1.0, one full page.
     */
    public float getValue(int progress) {
        return getPageWidth(progress);
    }
}
