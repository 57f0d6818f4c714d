/*
 * Contract a WheelView data source fulfils, covering item count, text by index and a maximum
 * length, plus nested callbacks for scroll start, scroll end and value change.
 */
package cn.galletra.activity.widget.adapter;

import cn.galletra.activity.widget.WheelView;

public interface WheelAdapter {
    int getItemsCount();
    String getItem(int index);
    int getMaximumLength();

    public interface OnWheelScrollListener {
        void onScrollingStarted(WheelView wheel);

        void onScrollingFinished(WheelView wheel);
    }

    public interface OnWheelChangedListener {
        void onChanged(WheelView wheel, int oldValue, int newValue);
    }
}
