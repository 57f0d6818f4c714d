/*
 * Cancel listener for MapHotelInfoAroundActivity's loading dialog. Its onCancel is empty, so
 * cancelling runs no activity code.
 */
package cn.galletra.activity;

import cn.galletra.activity.widget.HotelLoadingDialog;

/**
 * 周边搜索加载框取消监听
 */
class EmptyInfoWindowListener implements HotelLoadingDialog.HotelLoadingCancelListener {

    EmptyInfoWindowListener(MapHotelInfoAroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
    }

    final MapHotelInfoAroundActivity activity;
}
