/*
 * Delivers a page of products to TuangManager. On success with infoCallback set, the listener runs
 * first; then the result becomes the owner's tuangInfo and its products are appended to the
 * owner's items list. Other events are forwarded to infoCallback when it is non-null, and a cancel
 * is ignored.
 */
package cn.galletra.manager;

import cn.solrira.callback.ResultCallback;
import cn.solrira.bean.TuangInfo;

class TuangInfoCallback implements ResultCallback<TuangInfo> {

	final TuangManager owner;
	
	TuangInfoCallback(TuangManager owner) {
		this.owner=owner;
	}

	@Override
	public void onMessage(String content) {
		if (owner.infoCallback!=null) {
			owner.infoCallback.onError(content);
		}
	}

	@Override
	public void onStart() {
		if (owner.infoCallback!=null) {
			owner.infoCallback.onFinish();
		}
	}

	@Override
	public void onStatus(String code) {
		if (owner.infoCallback!=null) {
			owner.infoCallback.onError(code);
		}
	}

	@Override
	public void onFailure(Throwable e, String content) {
		if (owner.infoCallback!=null) {
			owner.infoCallback.onError(content);
		}
	}

	@Override
	public void onFinish() {
		if (owner.infoCallback!=null) {
			owner.infoCallback.onError("没有网络");
		}
	}

	@Override
	public void onError(Exception e) {
		if (owner.infoCallback!=null) {
			owner.infoCallback.onRetry();
		}
	}

	@Override
	public void onRetry() {
		if (owner.infoCallback!=null) {
			owner.infoCallback.onCancel();
		}
	}

	@Override
	public void onSuccess(TuangInfo result) {
		if (owner.infoCallback!=null) {
			owner.infoCallback.onSuccess(result);
			owner.tuangInfo=result;
			
			// Appends rather than replaces, so items keeps every page received until a caller
			// swaps the list through setItems.
			owner.items.addAll(result.getProducts());
		}
	}

	@Override
	public void onCancel() {
		
	}

}
