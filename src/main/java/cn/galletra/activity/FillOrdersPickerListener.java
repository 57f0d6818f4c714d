package cn.galletra.activity;

import cn.galletra.activity.widget.TimeSelectDialog;

class FillOrdersPickerListener implements TimeSelectDialog.OnTimeSelectListener {

    final FillOrdersActivity activity;

    FillOrdersPickerListener(FillOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelected(String text, int position) {
        // timeIndex is stored before the refreshes, which pair it with the current roomCount.
        activity.timeIndex = position;
        activity.timeText.setText(text);
        activity.refreshPrice(activity.roomCount, activity.timeIndex);
        activity.refreshOrder();
        activity.onTimeChanged(activity.timeIndex);
    }

}
