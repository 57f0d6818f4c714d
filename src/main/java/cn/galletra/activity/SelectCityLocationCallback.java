/*
 * Turns a location result into the city that the confirm button returns, then tells the handler to
 * update the location label.
 */
package cn.galletra.activity;

import cn.galletra.manager.LocationManager;
import cn.galletra.manager.bean.CityBean;
import cn.solrira.bean.LocationCityInfo;

/**
 * 定位回调
 *
 */
class SelectCityLocationCallback implements LocationManager.LocationCityListener {
	final SelectCityActivity activity;

	SelectCityLocationCallback(SelectCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCityResult(LocationCityInfo locationCityInfo) { //获取城市
		// The address fills both the label text and the pName field; latitude and longitude come
		// from the city manager's last location, not from the result.
		activity.locationText = locationCityInfo.getAddress();
		activity.locationCity = new CityBean();
		activity.locationCity.setcName(locationCityInfo.getCname());
		activity.locationCity.setpName(locationCityInfo.getAddress());
		activity.locationCity.setEcityid(locationCityInfo.getEcityid());
		activity.locationCity.setBaidu_lat(activity.cityManager.getLastLocation().getLatitude());
		activity.locationCity.setBaidu_lng(activity.cityManager.getLastLocation().getLongitude());
		// Message 2 is sent only after every field is set, so the handler and the confirm button
		// see the complete city.
		activity.handler.sendEmptyMessage(2);
	}

	@Override
	public void onCityError(String error) { //获取失败
		// Message 3 shows the failure text, and locationCity keeps whatever earlier value it had.
		activity.handler.sendEmptyMessage(3);
	}

	@Override
	public void onCityRequestStart() {

	}

	@Override
	public void onCityRequestEnd() {

	}
}
