/*
 * Relays events of the keyword search from TinySearchManager.fetchTinySearch to the manager's
 * listener, dropping each event when none is set. A successful reply is also kept in
 * tinySearchInfo, which getSearchItems reads. Failure, status and message texts become onError,
 * and onFinish reports the fixed text 没有网络.
 */
package cn.galletra.manager;

import cn.solrira.bean.TinySearchInfo;
import cn.solrira.callback.ResultCallback;

class TinySearchCallback implements ResultCallback<TinySearchInfo>{
	final TinySearchManager manager;
	TinySearchCallback(TinySearchManager manager){
		this.manager = manager;
	}
	@Override
	public void onSuccess(TinySearchInfo t) {
		if(manager.listener != null){
			// The reply is stored only when a listener exists; otherwise getSearchItems keeps
			// returning items from the previous reply.
			manager.tinySearchInfo = t;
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
