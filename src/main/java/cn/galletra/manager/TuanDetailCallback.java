/*
 * Delivers group-buy product detail to a TuanDetailManager and relays every other request event to
 * the owner's callback when that field is non-null. On success the listener runs first, and only
 * afterwards is the result stored in the owner's detail. So getDetail inside onSuccess still
 * returns the previous value, and with no callback set the result is not stored at all.
 */
package cn.galletra.manager;

import cn.solrira.callback.ResultCallback;
import cn.solrira.bean.TuanDetailInfo;

class TuanDetailCallback implements ResultCallback<TuanDetailInfo> {

	final TuanDetailManager owner;
	
	TuanDetailCallback(TuanDetailManager owner) {
		this.owner=owner;
	}
	
	@Override
	public void onSuccess(TuanDetailInfo result) {
		if (owner.callback!=null) {
			owner.callback.onSuccess(result);
			owner.detail=result;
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
