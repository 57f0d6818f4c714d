/*
 * Receives the city-list response for a CityListManager2 and feeds it back through that manager.
 * Every event goes to the owner's callback field as it stands when the event fires, and is skipped
 * when that field is null. A later loadCityList therefore redirects the events of an earlier
 * request that is still pending.
 */
package cn.galletra.manager;

import cn.solrira.callback.ResultCallback;

class CityListCallback2 implements ResultCallback {
	
	final CityListManager2 owner;
	
	CityListCallback2(CityListManager2 owner) {
		this.owner=owner;
	}

	@Override
	public void onSuccess(Object result) {
		handleCityList((String) result);
	}

	public void handleCityList(String result) {
		
		// Parsing and storing happen even when no callback is set, so the owner's cityBean is
		// updated whether or not anyone is listening.
		owner.cityBean=owner.parseCityList(result);
		
		if (owner.callback!=null) {
			owner.callback.onSuccess(owner.cityBean);
		}
	}

	@Override
	public void onCancel() {
		if (owner.callback!=null) {
			owner.callback.onStart();
		}
	}

	@Override
	public void onMessage(String content) {
		if (owner.callback!=null) {
			owner.callback.onError(content);
		}
	}

	@Override
	public void onStart() {
		if (owner.callback!=null) {
			owner.callback.onFinish();
		}
	}

	@Override
	public void onStatus(String code) {
		if (owner.callback!=null) {
			owner.callback.onError(code);
		}
	}

	@Override
	public void onFailure(Throwable e, String content) {
		if (owner.callback!=null) {
			owner.callback.onError(content);
		}
	}

	@Override
	public void onFinish() {
		if (owner.callback!=null) {
			owner.callback.onError("没有网络");
		}
	}

	@Override
	public void onError(Exception e) {
		if (owner.callback!=null) {
			owner.callback.onRetry();
		}
	}

	@Override
	public void onRetry() {
		if (owner.callback!=null) {
			owner.callback.onCancel();
		}
	}
	
}
