/*
 * Turns a located city into a CityBean for the city-selection screen and asks the handler to show
 * the address. Code 2 displays locationAddress, and code 3 shows that location failed.
 */
package cn.galletra.activity;

import cn.galletra.manager.LocationManager;
import cn.galletra.manager.bean.CityBean;
import cn.solrira.bean.LocationCityInfo;

class LocationCallback implements LocationManager.LocationCityListener {
    final HourHotelSelectCityActivity activity;

    LocationCallback(HourHotelSelectCityActivity context) {
        this.activity = context;
    }

    @Override
    public void onCityRequestStart() {

    }

    @Override
    public void onCityRequestEnd() {

    }

    @Override
    public void onCityResult(LocationCityInfo info) {
        // A new bean replaces any earlier located city on each result.
        activity.locationCity = new CityBean();
        activity.locationAddress = info.getAddress();
        activity.locationCity.setcName(info.getShort_address());
        activity.locationCity.setEcityid(info.getEcityid());
        // The coordinates come from the location manager's last fix, not from info.
        activity.locationCity.setBaidu_lat(activity.cityLocationManager.getLastLocation().getLatitude());
        activity.locationCity.setBaidu_lng(activity.cityLocationManager.getLastLocation().getLongitude());
        // Posted last, so the handler reads a locationAddress that is already set.
        activity.handler.sendEmptyMessage(2);
    }

    @Override
    public void onCityError(String error) {
        activity.handler.sendEmptyMessage(3);
    }
}
