/*
 * Click listener that asks AllSingleActivity to call its hotline, whatever view it is attached to.
 */
package cn.galletra.activity;

import android.view.View;

class AllSingleClickListener implements View.OnClickListener {

    final AllSingleActivity activity;

    AllSingleClickListener(AllSingleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.callHotline();
    }
}
