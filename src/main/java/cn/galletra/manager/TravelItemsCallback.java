/*
 * Receives the results of a request for a hotel's holiday items and relays each event to the
 * manager's travelListener. Every event does nothing when that listener is null. Success also
 * stores the items on the manager, but only when a listener is set. The events are not forwarded
 * one to one: onCancel reaches onStart, onStart reaches onFinish, onFinish reports a fixed
 * no-network message through onError, onError reaches onRetry, and onRetry reaches onCancel.
 */
package cn.galletra.manager;

import cn.solrira.bean.HotelDetailTravelItem;
import cn.solrira.callback.ResultCallback;

import java.util.ArrayList;

/**
 * Keeps the hotel's holiday items and forwards the events to travelListener, mapped as in
 * HolidaysCallback.
 */
class TravelItemsCallback implements ResultCallback<ArrayList<HotelDetailTravelItem>> {
	final HolidaysManager manager;

	TravelItemsCallback(HolidaysManager manager) {
		this.manager = manager;
	}

	@Override
	public void onSuccess(ArrayList<HotelDetailTravelItem> items) {
		if (manager.travelListener != null) {
			// The items are stored before the listener runs, so the listener can read
			// manager.travelItems.
			manager.travelItems = items;
			manager.travelListener.onSuccess(items);
		}
	}

	@Override
	public void onCancel() {
		if (manager.travelListener != null) {
			manager.travelListener.onStart();
		}
	}

	@Override
	public void onMessage(String msg) {
		if (manager.travelListener != null) {
			// Message, status and failure text all arrive at the listener as onError.
			manager.travelListener.onError(msg);
		}
	}

	@Override
	public void onStart() {
		if (manager.travelListener != null) {
			manager.travelListener.onFinish();
		}
	}

	@Override
	public void onStatus(String status) {
		if (manager.travelListener != null) {
			manager.travelListener.onError(status);
		}
	}

	@Override
	public void onFailure(Throwable ex, String msg) {
		if (manager.travelListener != null) {
			manager.travelListener.onError(msg);
		}
	}

	@Override
	public void onFinish() {
		if (manager.travelListener != null) {
			manager.travelListener.onError("没有网络");
		}
	}

	@Override
	public void onError(Exception exception) {
		if (manager.travelListener != null) {
			manager.travelListener.onRetry();
		}
	}

	@Override
	public void onRetry() {
		if (manager.travelListener != null) {
			manager.travelListener.onCancel();
		}
	}
}
