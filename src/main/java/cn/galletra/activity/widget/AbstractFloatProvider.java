package cn.galletra.activity.widget;

import android.support.v4.view.PagerAdapter;

public abstract class AbstractFloatProvider extends PagerAdapter {

    @Override
    public float getPageWidth(int i) {
        return super.getPageWidth(i);
    }

    /**
     * Returns the page width fraction; PagerAdapter's default is 1.0, one full page.
     */
    public float getValue(int progress) {
        return getPageWidth(progress);
    }
}
