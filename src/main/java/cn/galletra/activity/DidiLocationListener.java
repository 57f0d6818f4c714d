/*
 * Feeds location results to the taxi screen's handler. A fix stores latitude and longitude on the
 * activity before posting message 1, whose handler builds the page URL from them. A failure posts
 * 4 for the error view.
 */
package cn.galletra.activity;

import com.baidu.location.BDLocation;

import cn.galletra.manager.LocationManager;

class DidiLocationListener implements LocationManager.LocationResultListener {

    final DidiTaxiActivity activity;

    DidiLocationListener(DidiTaxiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationResult(BDLocation location, String address) {
        activity.latitude = location.getLatitude();
        activity.longitude = location.getLongitude();
        activity.handler.sendEmptyMessage(1);
    }

    @Override
    public void onLocationFailed() {
        activity.handler.sendEmptyMessage(4);
    }

}
