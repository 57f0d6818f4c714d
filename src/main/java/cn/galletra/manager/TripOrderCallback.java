/*
 * Delivers a trip-order page to a TripOrderManager, and uses a success only while the owner's
 * callback is non-null. The result becomes the owner's tripOrderInfo before the listener runs, but
 * its orders are appended to orderItems only afterwards. So inside onSuccess, getPages and
 * getTotal already reflect the new page while getOrderItems does not yet include its orders. Other
 * events are relayed under the same null check.
 */
package cn.galletra.manager;

import cn.solrira.callback.ResultCallback;
import cn.solrira.bean.TripOrderInfo;

/**
 * 获取游玩订单结果回调
 * */

class TripOrderCallback implements ResultCallback<TripOrderInfo> {
	
	final TripOrderManager owner;
	
	TripOrderCallback(TripOrderManager owner) {
		this.owner=owner;
	}
	
	@Override
	public void onSuccess(TripOrderInfo result) {
		if (owner.callback!=null) {
			owner.tripOrderInfo=result;
			owner.callback.onSuccess(result);
			owner.orderItems.addAll(result.getOrders());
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
