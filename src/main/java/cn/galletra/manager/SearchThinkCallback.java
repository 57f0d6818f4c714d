/*
 * Adapts ResultCallback events to the manager's listener. It keeps only the manager, so if a later
 * requestSuggestions replaces the listener, events from an earlier request reach the newest
 * listener.
 */
package cn.galletra.manager;

import cn.solrira.bean.SearchThinkItem;
import cn.solrira.callback.ResultCallback;

/**
 * Relays SDK callbacks to the manager's current listener, read at call time. Every handler does
 * nothing while no listener is set.
 */
class SearchThinkCallback implements ResultCallback<SearchThinkItem>{
	final SearchThinkManager manager;
	SearchThinkCallback(SearchThinkManager manager) {
		this.manager = manager;
	}

	@Override
	public void onSuccess(SearchThinkItem result) {
		if(manager.listener != null){
			// Stores the result before notifying, so getSuggestions called inside the listener
			// already sees it. Without a listener the result is dropped and thinkItem keeps its
			// old value.
			manager.thinkItem = result;
			manager.listener.onSuccess(result);
		}
	}

	@Override
	public void onCancel() {
		if(manager.listener != null){
			manager.listener.onStart();
		}
	}

	@Override
	public void onMessage(String errorMessage) {
		// onMessage, onStatus and onFailure pass only text to onError; the Throwable given to
		// onFailure is not forwarded.
		if(manager.listener != null){
			manager.listener.onError(errorMessage);
		}
	}

	@Override
	public void onStart() {
		if(manager.listener != null){
			manager.listener.onFinish();
		}
	}

	@Override
	public void onStatus(String errorStatus) {
		if(manager.listener != null){
			manager.listener.onError(errorStatus);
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
