/*
 * Passes the city that the adapter reports as selected to the activity's returnSelectedCity, with
 * no checks or changes.
 */
package cn.galletra.activity;

import cn.galletra.manager.bean.CityBean;
import cn.galletra.activity.widget.adapter.CitySearchAdapter;

/**
 * 城市列表选择监听
 *
 */
class SelectBankCityCallback implements CitySearchAdapter.OnCitySelectedListener {
	final SelectBankCityActivity activity;

	SelectBankCityCallback(SelectBankCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCitySelected(CityBean cityBean) { //返回选择的城市
		activity.returnSelectedCity(cityBean);
	}
}
