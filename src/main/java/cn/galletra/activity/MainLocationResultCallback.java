/*
 * When the city lookup succeeds, logs it and stores the city info and the coordinates on the main
 * activity. The start, end and error events are ignored.
 */
package cn.galletra.activity;

import cn.galletra.manager.LocationManager;
import cn.galletra.util.Logger;
import cn.solrira.bean.LocationCityInfo;

class MainLocationResultCallback implements LocationManager.LocationCityListener {

    final MainActivity_new activity;

    MainLocationResultCallback(MainActivity_new activity) {
        this.activity = activity;
    }

    @Override
    public void onCityRequestStart() {
    }

    @Override
    public void onCityRequestEnd() {
    }

    @Override
    public void onCityResult(LocationCityInfo result) {
        Logger.log("hotelapp", "定位成功----------、>");
        activity.cityInfo = result;
        // The coordinates come from the location manager's last location, not from the city
        // result, so that location must be set when this runs.
        activity.latitude = activity.locationManager.getLastLocation().getLatitude();
        activity.longitude = activity.locationManager.getLastLocation().getLongitude();
    }

    @Override
    public void onCityError(String message) {

    }

}
