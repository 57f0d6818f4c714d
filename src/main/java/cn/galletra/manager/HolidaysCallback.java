/*
 * Relays each ResultCallback event of a holiday order list request to the HolidaysManager's
 * holidaysListener, and does nothing while that field is null. The field is read as each event
 * arrives, so a later loadHolidays call takes over the events of any request still running.
 */
package cn.galletra.manager;

import cn.solrira.bean.HolidaysResult;
import cn.solrira.callback.ResultCallback;

class HolidaysCallback implements ResultCallback<HolidaysResult> {
	final HolidaysManager manager;

	HolidaysCallback(HolidaysManager manager) {
		this.manager = manager;
	}

	@Override
	public void onSuccess(HolidaysResult resule) {
		if (manager.holidaysListener != null) {
			manager.holidaysListener.onSuccess(resule);
		}

	}

	
	@Override
	public void onCancel() {
		if (manager.holidaysListener != null) {
			manager.holidaysListener.onStart();
		}
	}

	@Override
	public void onMessage(String msg) {
		if (manager.holidaysListener != null) {
			manager.holidaysListener.onError(msg);
		}
	}

	/**
	 * The start event reaches the listener as onFinish, just as onCancel above reaches it as
	 * onStart.
	 */
	@Override
	public void onStart() {
		if (manager.holidaysListener != null) {
			manager.holidaysListener.onFinish();
		}
	}

	@Override
	public void onStatus(String status) {
		if (manager.holidaysListener != null) {
			manager.holidaysListener.onError(status);
		}
	}

	@Override
	public void onFailure(Throwable ex, String msg) {
		if (manager.holidaysListener != null) {
			manager.holidaysListener.onError(msg);
		}
	}

	@Override
	public void onFinish() {
		if (manager.holidaysListener != null) {
			manager.holidaysListener.onError("没有网络");
		}
	}

	/**
	 * The exception is dropped; the listener learns of it only through onRetry.
	 */
	@Override
	public void onError(Exception exception) {
		if (manager.holidaysListener != null) {
			manager.holidaysListener.onRetry();
		}
	}

	@Override
	public void onRetry() {
		if (manager.holidaysListener != null) {
			manager.holidaysListener.onCancel();
		}
	}

}
