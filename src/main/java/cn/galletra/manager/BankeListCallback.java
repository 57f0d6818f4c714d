/*
 * Relays the outcome of the bank card list request made by SubmitOrdersManager.fetchBankes to the
 * manager's bankeListener. The field is read at each event, so the latest listener set receives
 * it. Each event is dropped when no listener is set, and a successful result is also stored in the
 * manager's bankes list.
 */
package cn.galletra.manager;

import cn.solrira.bean.BankeResule;
import cn.solrira.callback.ResultCallback;

class BankeListCallback implements ResultCallback<BankeResule>{
	final SubmitOrdersManager manager;
	BankeListCallback(SubmitOrdersManager manager){
		this.manager = manager;
	}
	@Override
	public void onRetry() {
		if(manager.bankeListener != null){
			manager.bankeListener.onCancel();
		}
	}
	@Override
	public void onMessage(String data) {
		if(manager.bankeListener != null){
			manager.bankeListener.onError(data);
		}
	}
	@Override
	public void onStart() {
		if(manager.bankeListener != null){
			manager.bankeListener.onFinish();
		}
	}
	@Override
	public void onStatus(String status) {
		if(manager.bankeListener != null){
			manager.bankeListener.onError(status);
		}
	}
	@Override
	public void onFailure(Throwable error, String content) {
		if(manager.bankeListener != null){
			manager.bankeListener.onError(content);
		}
	}
	@Override
	public void onFinish() {
		if(manager.bankeListener != null){
			manager.bankeListener.onError("没有网络");
		}
	}
	@Override
	public void onError(Exception e) {
		if(manager.bankeListener != null){
			manager.bankeListener.onRetry();
		}
	}
	@Override
	public void onCancel() {
	}
	@Override
	public void onSuccess(BankeResule response) {
		if(manager.bankeListener != null){
			// The list is cached only when a listener exists, so getBankes keeps its earlier value
			// if none was set.
			manager.bankes = response.getResult();
			manager.bankeListener.onSuccess(response.getResult());
		}
	}
}
