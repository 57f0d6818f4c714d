/*
 * Forwards the call-selection popup's events to HourRoomDetailActivity: a chosen number is dialled
 * through the activity, and cancelling closes the activity's popup window.
 */
package cn.galletra.activity;

import cn.galletra.activity.widget.CallSelectPopup;

class CallListener implements CallSelectPopup.OnCallSelectListener {
    final HourRoomDetailActivity activity;

    CallListener(HourRoomDetailActivity context) {
        this.activity = context;
    }

    @Override
    public void onItemSelected(String mobile) {
        activity.call(mobile);
    }

    @Override
    public void onCancel() {
        activity.popupWindow.dismiss();
    }
}
