/*
 * Receives the outcome of an order submission for a TuanOrderSubmitManager. A success reaches the
 * listener first and is then saved as the owner's result. So getOrderResult during onSuccess still
 * returns the earlier value, and nothing is saved when no listener is set. Each other request
 * event is forwarded to one listener method, again only when the owner's callback is non-null.
 */
package cn.galletra.manager;

import cn.solrira.callback.ResultCallback;
import cn.solrira.bean.TuanOrdersResultInfo;

class TuanOrderSubmitCallback implements ResultCallback<TuanOrdersResultInfo> {
	
	final TuanOrderSubmitManager owner;

	TuanOrderSubmitCallback(TuanOrderSubmitManager owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(TuanOrdersResultInfo result) {
		if (owner.callback != null) {
			owner.callback.onSuccess(result);
			owner.result = result;

		}
	}

	@Override
	public void onCancel() {
		if (owner.callback != null) {
			owner.callback.onStart();
		}
	}

	@Override
	public void onMessage(String content) {
		if (owner.callback != null) {
			owner.callback.onError(content);
		}
	}

	@Override
	public void onStart() {
		if (owner.callback != null) {
			owner.callback.onFinish();
		}
	}

	@Override
	public void onStatus(String code) {
		if (owner.callback != null) {
			owner.callback.onError(code);
		}
	}

	@Override
	public void onFailure(Throwable e, String content) {
		if (owner.callback != null) {
			owner.callback.onError(content);
		}
	}

	@Override
	public void onFinish() {
		if (owner.callback != null) {
			owner.callback.onError("没有网络");
		}
	}

	@Override
	public void onError(Exception e) {
		if (owner.callback != null) {
			owner.callback.onRetry();
		}
	}

	@Override
	public void onRetry() {
		if (owner.callback != null) {
			owner.callback.onCancel();
		}
	}

}
