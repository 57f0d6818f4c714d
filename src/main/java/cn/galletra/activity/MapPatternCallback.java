/*
 * Cancel listener for the map screen's loading dialog. Cancelling does nothing further here.
 */
package cn.galletra.activity;

import cn.galletra.activity.widget.HotelLoadingDialog;

class MapPatternCallback implements HotelLoadingDialog.HotelLoadingCancelListener {
    final HourMapPatternActivity activity;

    MapPatternCallback(HourMapPatternActivity context) {
        this.activity = context;
    }

    @Override
    public void onCancel() {

    }
}
