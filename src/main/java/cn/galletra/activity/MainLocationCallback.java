/*
 * Receives location results and location failures for the main screen but does nothing with
 * either, so neither event changes any state.
 */
package cn.galletra.activity;

import cn.galletra.manager.LocationManager;

import com.baidu.location.BDLocation;

class MainLocationCallback implements LocationManager.LocationResultListener {

    final MainActivity_new activity;

    MainLocationCallback(MainActivity_new activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationResult(BDLocation location, String locID) {
    }

    @Override
    public void onLocationFailed() {
    }

}
