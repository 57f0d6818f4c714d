package cn.galletra.activity;

import android.view.View;

/**
 * Click handler that asks the activity to display its pickerView.
 */
class FillOrdersSelectClickListener implements View.OnClickListener {

    final FillOrdersActivity activity;

    FillOrdersSelectClickListener(FillOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showPicker(activity.pickerView);
    }

}
