/*
 * Passes the outcome of a request to the stringListener of a CommentDataManager, skipping each
 * event when that listener is null. A successful result is treated as a string and handed on
 * through forwardResult. Failure, status and message texts become onError, and onFinish reports
 * the fixed text 没有网络.
 */
package cn.galletra.manager;

import cn.solrira.callback.ResultCallback;

class ForwardingCallback implements ResultCallback{
	final CommentDataManager manager;
	ForwardingCallback(CommentDataManager manager){
		this.manager = manager;
	}
	@Override
	public void onSuccess(Object result) {
		// The raw ResultCallback supplies an Object, and a result that is not a String makes this
		// cast throw ClassCastException.
		forwardResult((String)result);
	}
	@Override
	public void onCancel() {
	}
	@Override
	public void onMessage(String data) {
		if(manager.stringListener != null){
			manager.stringListener.onError(data);
		}
	}
	@Override
	public void onStart() {
		if(manager.stringListener != null){
			manager.stringListener.onFinish();
		}
	}
	@Override
	public void onStatus(String status) {
		if(manager.stringListener != null){
			manager.stringListener.onError(status);
		}
	}
	@Override
	public void onFailure(Throwable error, String content) {
		if(manager.stringListener != null){
			manager.stringListener.onError(content);
		}
	}
	@Override
	public void onFinish() {
		if(manager.stringListener != null){
			manager.stringListener.onError("没有网络");
		}
	}
	@Override
	public void onError(Exception e) {
		if(manager.stringListener != null){
			manager.stringListener.onRetry();
		}
	}
	@Override
	public void onRetry() {
		if(manager.stringListener != null){
			manager.stringListener.onCancel();
		}
	}
	public void forwardResult(String userId){
		if(manager.stringListener != null){
			manager.stringListener.onSuccess(userId);
		}
	}
}
