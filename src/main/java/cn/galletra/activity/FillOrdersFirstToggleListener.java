/*
 * Flips bigCall1Image's selected state on each click, so one tap selects it and the next clears
 * it; nothing else on the order form changes.
 */
package cn.galletra.activity;

import android.view.View;

class FillOrdersFirstToggleListener implements View.OnClickListener {

    final FillOrdersActivity activity;

    FillOrdersFirstToggleListener(FillOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.bigCall1Image.isSelected()) {
            activity.bigCall1Image.setSelected(false);
        } else {
            activity.bigCall1Image.setSelected(true);
        }
    }

}
