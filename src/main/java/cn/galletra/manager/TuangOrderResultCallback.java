/*
 * Forwards the TuangOrderResult response of a TuangManager request to the owner's
 * orderResultCallback, which is read and null-checked at each event. The result is not stored on
 * the owner, so TuangManager holds no copy of it and its getPages and getItems are unaffected. The
 * listener has to keep whatever it needs from onSuccess.
 */
package cn.galletra.manager;

import cn.solrira.callback.ResultCallback;
import cn.solrira.bean.TuangOrderResult;

class TuangOrderResultCallback implements ResultCallback<TuangOrderResult> {
	
	final TuangManager owner;
	
	TuangOrderResultCallback(TuangManager owner) {
		this.owner=owner;
	}

	@Override
	public void onMessage(String content) {
		if (owner.orderResultCallback!=null) {
			owner.orderResultCallback.onError(content);
		}
	}

	@Override
	public void onStart() {
		if (owner.orderResultCallback!=null) {
			owner.orderResultCallback.onFinish();
		}
	}

	@Override
	public void onStatus(String code) {
		if (owner.orderResultCallback!=null) {
			owner.orderResultCallback.onError(code);
		}
	}

	@Override
	public void onFailure(Throwable e, String content) {
		if (owner.orderResultCallback!=null) {
			owner.orderResultCallback.onError(content);
		}
	}

	@Override
	public void onFinish() {
		if (owner.orderResultCallback!=null) {
			owner.orderResultCallback.onError("没有网络");
		}
	}

	@Override
	public void onError(Exception e) {
		if (owner.orderResultCallback!=null) {
			owner.orderResultCallback.onRetry();
		}
	}

	@Override
	public void onRetry() {
		if (owner.orderResultCallback!=null) {
			owner.orderResultCallback.onCancel();
		}
	}

	@Override
	public void onSuccess(TuangOrderResult result) {
		if (owner.orderResultCallback!=null) {
			owner.orderResultCallback.onSuccess(result);
		}
	}

	@Override
	public void onCancel() {
		// A cancel is forwarded here, while TuangInfoCallback and TuangHpleCallback ignore it.
		if (owner.orderResultCallback!=null) {
			owner.orderResultCallback.onStart();
		}
	}

}
