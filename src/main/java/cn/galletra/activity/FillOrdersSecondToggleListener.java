/*
 * Flips bigCall2Image's selected state on each click, so one tap selects it and the next clears
 * it; nothing else on the order form changes.
 */
package cn.galletra.activity;

import android.view.View;

class FillOrdersSecondToggleListener implements View.OnClickListener {

    final FillOrdersActivity activity;

    FillOrdersSecondToggleListener(FillOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.bigCall2Image.isSelected()) {
            activity.bigCall2Image.setSelected(false);
        } else {
            activity.bigCall2Image.setSelected(true);
        }
    }

}
