package cn.galletra.activity;

import android.view.View;

class FillOrdersFirstToggleListener implements View.OnClickListener {

    final FillOrdersActivity activity;

    FillOrdersFirstToggleListener(FillOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Flips firstToggle's selected state on each click; nothing else reacts to it here.
        if (activity.firstToggle.isSelected()) {
            activity.firstToggle.setSelected(false);
        } else {
            activity.firstToggle.setSelected(true);
        }
    }

}
