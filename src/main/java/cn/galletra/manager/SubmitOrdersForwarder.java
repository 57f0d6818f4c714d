/*
 * Routes the order submission events from SubmitOrdersManager.submitOrders to its
 * SubmitOrdersListener, dropping each event when no listener is set. Generic failures, status and
 * message texts and parse errors all use error type 3, while onSubmitError passes on the type it
 * receives. onRetry becomes onTimeout, onCancel becomes onFinish, and onFinish reports the app's
 * no_network string as an error.
 */
package cn.galletra.manager;

import cn.galletra.activity.R;
import cn.solrira.bean.SubmitOrdersResultBean;
import cn.solrira.callback.SubmitOrderCallback;

/**
 * 转发回调
 *
 */
class SubmitOrdersForwarder implements SubmitOrderCallback{
	final SubmitOrdersManager manager;
	SubmitOrdersForwarder(SubmitOrdersManager manager){
		this.manager = manager;
	}
	@Override
	public void onMessage(String data) {
		if(manager.submitListener != null){
			manager.submitListener.onError(3,data);
		}
	}

	@Override
	public void onStart() {
		if(manager.submitListener != null){
			manager.submitListener.onStart();
		}
	}

	@Override
	public void onStatus(String status) {
		if(manager.submitListener != null){
			manager.submitListener.onError(3,status);
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		if(manager.submitListener != null){
			manager.submitListener.onError(3,content);
		}
	}

	@Override
	public void onFinish() {
		if(manager.submitListener != null){
			// The message is read from resources through the manager's context, so its text
			// follows the app's resource configuration.
			manager.submitListener.onError(3,manager.context.getResources().getString(R.string.no_network));
		}
	}

	@Override
	public void onError(Exception e) {
		if(manager.submitListener != null){
			manager.submitListener.onError(3, "jsonPaserException");
		}
	}

	@Override
	public void onRetry() {
		if(manager.submitListener != null){
			manager.submitListener.onTimeout();
		}
	}

	@Override
	public void onSuccess(SubmitOrdersResultBean t) {
		if(manager.submitListener != null){
			manager.submitListener.onSuccess(t);
		}
	}
	@Override
	public void onSubmitError(int type, String content) {
		if(manager.submitListener != null){
			manager.submitListener.onError(type, content);
		}
	}
	
	@Override
	public void onCancel() {
		if(manager.submitListener != null){
			manager.submitListener.onFinish();
		}
	}
}
