package cn.galletra.manager;

import cn.solrira.callback.ResultCallback;
import cn.solrira.bean.TuanbeforeOrderInfo;

/**
 * 团购前数据回调
 * */

class TuanbeforeOrderCallback implements ResultCallback<TuanbeforeOrderInfo> {

	/**
	 * The owner's callback is read at delivery time. A callback replaced or cleared in between
	 * decides who receives each event.
	 */
	final TuanbeforeOrderManager owner;

	TuanbeforeOrderCallback(TuanbeforeOrderManager owner) {
		this.owner = owner;
	}

	/**
	 * Stores the result only when a callback is set, and only after it has run. Inside onSuccess,
	 * getBeforeOrderInfo still returns the previous value. After cancelRequest, a success is dropped
	 * entirely.
	 */
	@Override
	public void onSuccess(TuanbeforeOrderInfo result) {
		if (owner.callback != null) {
			owner.callback.onSuccess(result);
			owner.orderInfo = result;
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
