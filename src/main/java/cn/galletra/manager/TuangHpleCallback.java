/*
 * Relays the TuangHple response of a TuangManager request to the owner's hpleCallback, checking
 * that field for null at each event. A success is only forwarded and never stored on the owner. A
 * cancel notification is ignored, so the listener hears nothing in that case.
 */
package cn.galletra.manager;

import cn.solrira.callback.ResultCallback;
import cn.solrira.bean.TuangHple;

class TuangHpleCallback implements ResultCallback<TuangHple> {

	final TuangManager owner;
	
	TuangHpleCallback(TuangManager owner) {
		this.owner=owner;
	}
	
	@Override
	public void onMessage(String content) {
		if (owner.hpleCallback!=null) {
			owner.hpleCallback.onError(content);
		}
	}

	@Override
	public void onStart() {
		if (owner.hpleCallback!=null) {
			owner.hpleCallback.onFinish();
		}
	}

	@Override
	public void onStatus(String code) {
		if (owner.hpleCallback!=null) {
			owner.hpleCallback.onError(code);
		}
	}

	@Override
	public void onFailure(Throwable e, String content) {
		if (owner.hpleCallback!=null) {
			owner.hpleCallback.onError(content);
		}
	}

	@Override
	public void onFinish() {
		if (owner.hpleCallback!=null) {
			owner.hpleCallback.onError("没有网络");
		}
	}

	@Override
	public void onError(Exception e) {
		if (owner.hpleCallback!=null) {
			owner.hpleCallback.onRetry();
		}
	}

	@Override
	public void onRetry() {
		if (owner.hpleCallback!=null) {
			owner.hpleCallback.onCancel();
		}
	}

	@Override
	public void onSuccess(TuangHple result) {
		if (owner.hpleCallback!=null) {
			owner.hpleCallback.onSuccess(result);
		}
	}

	@Override
	public void onCancel() {
		
	}

}
