/*
 * Implements every ResultCallback method for CollectErrorBean with an empty body, so any outcome
 * of the request it is given to has no visible effect. The ErrorReportRequest passed in is only
 * stored.
 */
package cn.solrira.api;

import cn.solrira.bean.CollectErrorBean;
import cn.solrira.callback.ResultCallback;

// 错误上报的回调,所有结果均不处理
 class EmptyCollectErrorCallback implements ResultCallback<CollectErrorBean>{

	final ErrorReportRequest owner;

	EmptyCollectErrorCallback(ErrorReportRequest owner) {
		this.owner = owner;
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onError(Exception exception) {
	}

	@Override
	public void onFailure(Throwable exception, String msg) {
	}

	@Override
	public void onFinish() {
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onStatus(String status) {
	}

	@Override
	public void onSuccess(CollectErrorBean result) {
	}

	@Override
	public void onMessage(String msg) {
	}

	@Override
	public void onRetry() {
	}

	
}
