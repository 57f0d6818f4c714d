/*
 * Relays each ResultCallback event of a holiday order detail request to the HolidaysManager's
 * holidaysInfoListener, and skips any event while that field is null. The field is read per event
 * rather than at construction, so a newer loadHolidaysInfo call receives the events of an older
 * request still in flight. holidaysListener and travelListener are not touched.
 */
package cn.galletra.manager;

import cn.solrira.bean.HolidaysInfoResult;
import cn.solrira.callback.ResultCallback;

class HolidaysInfoCallback implements ResultCallback<HolidaysInfoResult> {
	final HolidaysManager manager;

	HolidaysInfoCallback(HolidaysManager manager) {
		this.manager = manager;
	}

	@Override
	public void onSuccess(HolidaysInfoResult resule) {
		if (manager.holidaysInfoListener != null) {
			manager.holidaysInfoListener.onSuccess(resule);
		}
	}

	@Override
	public void onCancel() {
		if (manager.holidaysInfoListener != null) {
			manager.holidaysInfoListener.onStart();
		}
	}

	@Override
	public void onMessage(String msg) {
		if (manager.holidaysInfoListener != null) {
			manager.holidaysInfoListener.onError(msg);
		}
	}

	@Override
	public void onStart() {
		if (manager.holidaysInfoListener != null) {
			manager.holidaysInfoListener.onFinish();
		}
	}

	@Override
	public void onStatus(String status) {
		if (manager.holidaysInfoListener != null) {
			manager.holidaysInfoListener.onError(status);
		}
	}

	/**
	 * The Throwable is dropped, and only its message string reaches the listener's onError.
	 */
	@Override
	public void onFailure(Throwable ex, String msg) {
		if (manager.holidaysInfoListener != null) {
			manager.holidaysInfoListener.onError(msg);
		}
	}

	/**
	 * The finish event reaches the listener as an error with a fixed message.
	 */
	@Override
	public void onFinish() {
		if (manager.holidaysInfoListener != null) {
			manager.holidaysInfoListener.onError("没有网络");
		}
	}

	@Override
	public void onError(Exception exception) {
		if (manager.holidaysInfoListener != null) {
			manager.holidaysInfoListener.onRetry();
		}
	}

	@Override
	public void onRetry() {
		if (manager.holidaysInfoListener != null) {
			manager.holidaysInfoListener.onCancel();
		}
	}

}
