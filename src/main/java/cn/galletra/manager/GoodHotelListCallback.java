/*
 * Relays each ResultCallback event of a good-hotel list request to the manager's listener and
 * skips it when that listener is null. Several events are renamed on the way: onStart becomes
 * onFinish, onFinish becomes an error with a fixed message, and onRetry becomes onCancel. On
 * success the result is also kept in the manager, so getPageCount can read the page total.
 */
package cn.galletra.manager;

import cn.solrira.bean.GoodHotelInfo;
import cn.solrira.callback.ResultCallback;

class GoodHotelListCallback implements ResultCallback<GoodHotelInfo> {
	final GoodHotelListManager manager;

	GoodHotelListCallback(GoodHotelListManager manager) {
		this.manager = manager;
	}

	@Override
	public void onSuccess(GoodHotelInfo resule) {
		if (manager.listener != null) {
			// Stored only when a listener is set; with no listener the previous hotelInfo, and so
			// the old page count, stays.
			manager.hotelInfo = resule;
			manager.listener.onSuccess(resule);
		}

	}

	@Override
	public void onCancel() {
		if (manager.listener != null) {
			manager.listener.onStart();
		}
	}

	@Override
	public void onMessage(String msg) {
		if (manager.listener != null) {
			manager.listener.onError(msg);
		}
	}

	@Override
	public void onStart() {
		if (manager.listener != null) {
			manager.listener.onFinish();
		}
	}

	@Override
	public void onStatus(String status) {
		if (manager.listener != null) {
			manager.listener.onError(status);
		}
	}

	@Override
	public void onFailure(Throwable ex, String msg) {
		if (manager.listener != null) {
			manager.listener.onError(msg);
		}
	}

	@Override
	public void onFinish() {
		if (manager.listener != null) {
			manager.listener.onError("没有网络");
		}
	}

	@Override
	public void onError(Exception exception) {
		if (manager.listener != null) {
			manager.listener.onRetry();
		}
	}

	@Override
	public void onRetry() {
		if (manager.listener != null) {
			manager.listener.onCancel();
		}
	}

}
