/*
 * Turns a city found by the location lookup into a CityBean for SearchHotelActivity. The city
 * name, the address as the province name, and the ecity id come from the result. The coordinates
 * are read from searchManager's last location. Errors and the start and end notices are ignored.
 */
package cn.galletra.activity;

import cn.galletra.manager.LocationManager;
import cn.galletra.manager.bean.CityBean;
import cn.solrira.bean.LocationCityInfo;

class SearchHotelCityCallback implements LocationManager.LocationCityListener {
    final SearchHotelActivity activity;

    SearchHotelCityCallback(SearchHotelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCityResult(LocationCityInfo info) {
        CityBean city = new CityBean();
        city.setcName(info.getCname());
        city.setpName(info.getAddress());
        city.setEcityid(info.getEcityid());
        // The coordinates come from searchManager rather than from the city result.
        city.setBaidu_lat(activity.searchManager.getLastLocation().getLatitude());
        city.setBaidu_lng(activity.searchManager.getLastLocation().getLongitude());
        activity.applyCity(city);
    }

    @Override
    public void onCityError(String error) {
    }

    @Override
    public void onCityRequestStart() {
    }

    @Override
    public void onCityRequestEnd() {
    }
}
