/*
 * Handles the selected-city list response for a CitySelectManager. On success the String response
 * is parsed by the owner and stored in its cityList. It is then written to the owner's cache with
 * lifetime value 604800, under a key ending in this callback's slot number. Only after that is it
 * passed to the listener. Other events are relayed to the listener when it is non-null.
 */
package cn.galletra.manager;

import cn.solrira.callback.ResultCallback;

/**
 * 精选城市列表返回
 * */

class SelectCityCallback implements ResultCallback {

	final CitySelectManager owner;
	/**
	 * The slot is appended to the cache key, so each slot keeps its own cached list. For example,
	 * slot 2 writes TinyStrategySelectCity2.
	 */
	final int slot;
	
	SelectCityCallback(CitySelectManager owner, int slot) {
		this.owner=owner;
		this.slot=slot;
	}
	
	@Override
	public void onSuccess(Object result) {
		saveAndNotify((String) result);
	}
	
	public void saveAndNotify(String result) {
		owner.cityList=owner.parseCityList(result);
		owner.cache.writeObject("TinyStrategySelectCity"+slot, owner.cityList, 604800);//精选城市列表缓存(一周)
		if (owner.listener!=null) {
			owner.listener.onSuccess(owner.cityList);
		}
	}
	
	@Override
	public void onCancel() {
		if (owner.listener!=null) {
			owner.listener.onStart();
		}
	}

	@Override
	public void onMessage(String content) {
		if (owner.listener!=null) {
			owner.listener.onError(content);
		}
	}

	@Override
	public void onStart() {
		if (owner.listener!=null) {
			owner.listener.onFinish();
		}
	}

	@Override
	public void onStatus(String code) {
		if (owner.listener!=null) {
			owner.listener.onError(code);
		}
	}

	@Override
	public void onFailure(Throwable e, String content) {
		if (owner.listener!=null) {
			owner.listener.onError(content);
		}
	}

	@Override
	public void onFinish() {
		if (owner.listener!=null) {
			owner.listener.onError("没有网络");
		}
	}

	@Override
	public void onError(Exception e) {
		if (owner.listener!=null) {
			owner.listener.onRetry();
		}
	}

	@Override
	public void onRetry() {
		if (owner.listener!=null) {
			owner.listener.onCancel();
		}
	}
	
}
