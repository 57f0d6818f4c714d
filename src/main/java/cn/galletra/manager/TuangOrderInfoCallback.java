/*
 * Forwards the TuangOrderInfo response of a TuangManager request to the owner's orderInfoCallback.
 * Each event checks that field for null when it fires, so once a newer fetch replaces the field,
 * events reach the newer listener. A success is passed straight through without being stored on
 * the owner. Unlike the product-list and help callbacks, this one also relays a cancel.
 */
package cn.galletra.manager;

import cn.solrira.callback.ResultCallback;
import cn.solrira.bean.TuangOrderInfo;

class TuangOrderInfoCallback implements ResultCallback<TuangOrderInfo> {
	
	final TuangManager owner;
	
	TuangOrderInfoCallback(TuangManager owner) {
		this.owner=owner;
	}

	@Override
	public void onMessage(String content) {
		if (owner.orderInfoCallback!=null) {
			owner.orderInfoCallback.onError(content);
		}
	}

	@Override
	public void onStart() {
		if (owner.orderInfoCallback!=null) {
			owner.orderInfoCallback.onFinish();
		}
	}

	@Override
	public void onStatus(String code) {
		if (owner.orderInfoCallback!=null) {
			owner.orderInfoCallback.onError(code);
		}
	}

	@Override
	public void onFailure(Throwable e, String content) {
		if (owner.orderInfoCallback!=null) {
			owner.orderInfoCallback.onError(content);
		}
	}

	@Override
	public void onFinish() {
		if (owner.orderInfoCallback!=null) {
			owner.orderInfoCallback.onError("没有网络");
		}
	}

	@Override
	public void onError(Exception e) {
		if (owner.orderInfoCallback!=null) {
			owner.orderInfoCallback.onRetry();
		}
	}

	@Override
	public void onRetry() {
		if (owner.orderInfoCallback!=null) {
			owner.orderInfoCallback.onCancel();
		}
	}

	@Override
	public void onSuccess(TuangOrderInfo result) {
		if (owner.orderInfoCallback!=null) {
			owner.orderInfoCallback.onSuccess(result);
		}
	}

	@Override
	public void onCancel() {
		if (owner.orderInfoCallback!=null) {
			owner.orderInfoCallback.onStart();
		}
	}

}
