/*
 * Relays each ResultCallback event of a hotel detail request to the manager's listener, and skips
 * the event when that listener is null. The listener is read from the manager as each event
 * arrives, so a newer loadGoodHotelDetail call sends the events of an earlier request to the newer
 * listener.
 */
package cn.galletra.manager;

import cn.solrira.bean.GoodHotelDetailInfo;
import cn.solrira.callback.ResultCallback;

class GoodHotelDetailCallback implements ResultCallback<GoodHotelDetailInfo> {
	final GoodHotelDetailManager manager;

	GoodHotelDetailCallback(GoodHotelDetailManager manager) {
		this.manager = manager;
	}

	@Override
	public void onSuccess(GoodHotelDetailInfo resule) {
		if (manager.listener != null) {
			manager.listener.onSuccess(resule);
		}

	}

	/**
	 * Event names do not carry over: for this event the listener sees onStart.
	 */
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

	/**
	 * The finish event reaches the listener as an error with a fixed message string, not as a
	 * finish.
	 */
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
