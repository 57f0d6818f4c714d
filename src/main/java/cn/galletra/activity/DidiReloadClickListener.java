/*
 * Reloads the taxi screen's current web page on click, without requesting a new location first.
 */
package cn.galletra.activity;

import android.view.View;

class DidiReloadClickListener implements View.OnClickListener {

    final DidiTaxiActivity activity;

    DidiReloadClickListener(DidiTaxiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.webView.reload();
    }

}
