/*
 * Calls the activity's dialPhone when its view is clicked.
 */
package cn.galletra.activity;

import android.view.View;

class HolidaysOrderRetryClickListener implements View.OnClickListener {

    final HolidaysOrderActivity activity;

    HolidaysOrderRetryClickListener(HolidaysOrderActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialPhone();
    }
}
