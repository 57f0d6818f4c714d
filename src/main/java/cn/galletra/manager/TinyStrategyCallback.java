/*
 * Relays events of the strategy request from TinyStrategyManager.fetchTinyStrategy to the
 * manager's current listener, skipping each event when none is set. The success bean is passed on
 * unchanged and not stored. Failure, status and message texts become onError, onFinish reports the
 * fixed text 没有网络, and onStart, onCancel, onError and onRetry are passed on as onFinish, onStart,
 * onRetry and onCancel.
 */
package cn.galletra.manager;

import cn.solrira.bean.TinyStrategyInfo;
import cn.solrira.callback.ResultCallback;

class TinyStrategyCallback implements ResultCallback<TinyStrategyInfo>{
	final TinyStrategyManager manager;
	TinyStrategyCallback(TinyStrategyManager manager){
		this.manager = manager;
	}
	@Override
	public void onSuccess(TinyStrategyInfo t) {
		if(manager.listener != null){
			manager.listener.onSuccess(t);
		}
	}
	@Override
	public void onCancel() {
		if(manager.listener != null){
			manager.listener.onStart();
		}
	}
	@Override
	public void onMessage(String data) {
		if(manager.listener != null){
			manager.listener.onError(data);
		}
	}
	@Override
	public void onStart() {
		if(manager.listener != null){
			manager.listener.onFinish();
		}
	}
	@Override
	public void onStatus(String status) {
		if(manager.listener != null){
			manager.listener.onError(status);
		}
	}
	@Override
	public void onFailure(Throwable error, String content) {
		if(manager.listener != null){
			manager.listener.onError(content);
		}
	}
	@Override
	public void onFinish() {
		if(manager.listener != null){
			manager.listener.onError("没有网络");
		}
	}
	@Override
	public void onError(Exception e) {
		if(manager.listener != null){
			manager.listener.onRetry();
		}
	}
	@Override
	public void onRetry() {
		if(manager.listener != null){
			manager.listener.onCancel();
		}
	}
}
