/*
 * Cancel listener for MapPatternActivity's loading dialog. Its onCancel is empty, so cancelling
 * runs no activity code.
 */
package cn.galletra.activity;

import cn.galletra.activity.widget.HotelLoadingDialog;

/**
 * 取消
 */
class MapPatternEmptyListener implements HotelLoadingDialog.HotelLoadingCancelListener {
    final MapPatternActivity activity;

    MapPatternEmptyListener(MapPatternActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
    }
}
