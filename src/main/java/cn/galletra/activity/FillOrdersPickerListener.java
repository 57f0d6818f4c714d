/*
 * Applies a check-in time picked from the popup. The index is stored first because the guarantee
 * calculation and guarantee text both read lateTimeIndex; the price display is refreshed between
 * them.
 */
package cn.galletra.activity;

import cn.galletra.activity.widget.CheckinTimePopup;

class FillOrdersPickerListener implements CheckinTimePopup.OnTimeSelectListener {

    final FillOrdersActivity activity;

    FillOrdersPickerListener(FillOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelected(String text, int position) {
        activity.lateTimeIndex = position;
        activity.checkinTimeText.setText(text);
        activity.calculateGuarantee(activity.roomCount, activity.lateTimeIndex);
        activity.refreshPriceUi();
        activity.showGuaranteeText(activity.lateTimeIndex);
    }

}
