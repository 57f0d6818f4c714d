/*
 * Each click passes hideLine4 to the order form's highlightPanel. Unlike a focus listener, it runs
 * on every tap, not only when focus arrives.
 */
package cn.galletra.activity;

import android.view.View;

/**
 * Click handler that highlights the phone field's line.
 */
class FillOrdersSelectClickListener implements View.OnClickListener {

    final FillOrdersActivity activity;

    FillOrdersSelectClickListener(FillOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.highlightPanel(activity.hideLine4);
    }

}
