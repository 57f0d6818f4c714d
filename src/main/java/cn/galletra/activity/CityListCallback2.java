/*
 * Stores the downloaded city list on TinyStrategySelectCityActivity and signals its handler.
 * Message 4 is sent when the list arrives with a letter index, and message 6 otherwise, on error
 * and on retry.
 */
package cn.galletra.activity;

import cn.galletra.manager.bean.CityListBean;

import cn.galletra.util.Callback;

/** 获取城市列表的回调类(用户选择城市) */
class CityListCallback2 implements Callback<CityListBean> {

	final TinyStrategySelectCityActivity activity;

	CityListCallback2(TinyStrategySelectCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(CityListBean bean) {
		// The bean is cached even when it is null or lacks a letter index. In that case message 6
		// makes the handler show a load error with a retry.
		activity.cityListBean = bean;// 缓存结果
		if (activity.cityListBean != null
				&& activity.cityListBean.getLetterIndex() != null) {
			activity.sectionLetters = activity.cityListBean.getLetterIndex();
			activity.cities = activity.cityListBean.getCityList();
			activity.handler.sendEmptyMessage(4);
		} else {
			activity.handler.sendEmptyMessage(6);
		}
	}

	@Override
	public void onStart() {
		activity.handler.sendEmptyMessage(6);
	}

	@Override
	public void onFinish() {
	}

	@Override
	public void onCancel() {

	}

	@Override
	public void onError(String msg) {
		activity.handler.sendEmptyMessage(6);
	}

	@Override
	public void onRetry() {
		activity.handler.sendEmptyMessage(6);
	}
}
