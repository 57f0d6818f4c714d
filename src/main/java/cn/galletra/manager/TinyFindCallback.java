/*
 * Relays events of the topic list request from TinyFindManager.fetchTinyFind to the manager's
 * listener, skipping each event when none is set. On success the info is also kept in findInfo so
 * getPageCount can use it. Failure texts become onError, and onFinish reports the fixed text 没有网络.
 */
package cn.galletra.manager;

import cn.solrira.bean.TinyFindInfo;
import cn.solrira.callback.ResultCallback;

class TinyFindCallback implements ResultCallback<TinyFindInfo>{
	final TinyFindManager manager;
	TinyFindCallback(TinyFindManager manager){
		this.manager = manager;
	}
	@Override
	public void onSuccess(TinyFindInfo t) {
		if(manager.listener != null){
			// findInfo is stored only while a listener is set, so without one the page count stays
			// at its previous value.
			manager.findInfo = t;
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
