/*
 * Click listener that asks TuangouOrderActivity to callPhone, whatever view is tapped.
 */
package cn.galletra.activity;

import android.view.View;

class OrderRetryClickListener implements View.OnClickListener {
    final TuangouOrderActivity activity;

    OrderRetryClickListener(TuangouOrderActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.callPhone();
    }
}
