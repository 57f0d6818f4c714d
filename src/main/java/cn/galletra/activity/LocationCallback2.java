/*
 * Turns a location result into TuangSelectCityActivity's currentLocation and signals CityHandler.
 * The start and end callbacks do nothing.
 */
package cn.galletra.activity;

import cn.galletra.manager.LocationManager;
import cn.galletra.manager.bean.TuangBean;
import cn.solrira.bean.LocationCityInfo;

/** 定位回调 */
class LocationCallback2 implements LocationManager.LocationCityListener {

    final TuangSelectCityActivity activity;

    LocationCallback2(TuangSelectCityActivity activity) {
        this.activity = activity;
    }

    public void onCityResult(LocationCityInfo cityInfo) {
        // 定位成功
        activity.currentLocation = new TuangBean();
        activity.cityName = cityInfo.getAddress();
        activity.currentLocation.setCname(activity.cityName);
        activity.currentLocation.setCid(cityInfo.getEcityid());
        activity.currentLocation.setBaidu_lat(activity.cityDataManager.getLastLocation().getLatitude());
        activity.currentLocation.setBaidu_lng(activity.cityDataManager.getLastLocation().getLongitude());
        activity.handler.sendEmptyMessage(2);
    }

    public void onCityRequestStart() {
        // 定位开始
    }

    public void onCityRequestEnd() {
        // 定位结束
    }

    /**
     * Message 3 switches the label to the location-failed text.
     */
    public void onCityError(String message) {
        // 定位失败
        activity.handler.sendEmptyMessage(3);
    }
}
