/*
 * Relays each ResultCallback event of a destination address request to HomeManager's
 * addressListener, and skips the event when that field is null. The field is read per event, so a
 * newer loadAddress call takes over the events of a request still running. homeListener,
 * faxiangListener and buttonListener are never touched here.
 */
package cn.galletra.manager;

import cn.solrira.bean.HomeAddresResule;
import cn.solrira.callback.ResultCallback;

class HomeAddressCallback implements ResultCallback<HomeAddresResule> {
	final HomeManager manager;

	HomeAddressCallback(HomeManager manager) {
		this.manager = manager;
	}

	@Override
	public void onMessage(String msg) {
		if (manager.addressListener != null) {
			manager.addressListener.onError(msg);
		}
	}

	@Override
	public void onStart() {
		if (manager.addressListener != null) {
			manager.addressListener.onFinish();
		}
	}

	@Override
	public void onStatus(String status) {
		if (manager.addressListener != null) {
			manager.addressListener.onError(status);
		}
	}

	@Override
	public void onFailure(Throwable ex, String msg) {
		if (manager.addressListener != null) {
			manager.addressListener.onError(msg);
		}
	}

	@Override
	public void onFinish() {
		if (manager.addressListener != null) {
			manager.addressListener.onError("没有网络");
		}
	}

	/**
	 * The Exception itself goes nowhere; the listener only gets onRetry.
	 */
	@Override
	public void onError(Exception exception) {
		if (manager.addressListener != null) {
			manager.addressListener.onRetry();
		}
	}

	@Override
	public void onRetry() {
		if (manager.addressListener != null) {
			manager.addressListener.onCancel();
		}
	}

	@Override
	public void onSuccess(HomeAddresResule resule) {
		if (manager.addressListener != null) {
			manager.addressListener.onSuccess(resule);
		}
	}

	/**
	 * Cancellation reaches the listener as onStart, the start event arrives as onFinish, and the
	 * finish event arrives as an error with a fixed message.
	 */
	@Override
	public void onCancel() {
		if (manager.addressListener != null) {
			manager.addressListener.onStart();
		}
	}
}
