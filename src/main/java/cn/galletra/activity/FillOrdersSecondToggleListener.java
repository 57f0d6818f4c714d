package cn.galletra.activity;

import android.view.View;

class FillOrdersSecondToggleListener implements View.OnClickListener {

    final FillOrdersActivity activity;

    FillOrdersSecondToggleListener(FillOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Flips secondToggle's selected state on each click; nothing else reacts to it here.
        if (activity.secondToggle.isSelected()) {
            activity.secondToggle.setSelected(false);
        } else {
            activity.secondToggle.setSelected(true);
        }
    }

}
