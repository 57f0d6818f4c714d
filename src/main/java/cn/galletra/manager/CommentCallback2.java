/*
 * Relays the comment-info request's events to CommentDataManager's myCommentListener, read fresh
 * at each event so a replaced listener gets later events. The result passes unchanged to
 * onSuccess, and onMessage, onStatus and onFailure pass their text to onError. Other events are
 * renamed: onStart becomes onFinish, onFinish becomes onError with a fixed no-network message,
 * onError becomes onRetry, and onRetry becomes onCancel. onCancel is dropped.
 */
package cn.galletra.manager;

import cn.solrira.bean.MyCommentInfoitem;
import cn.solrira.callback.ResultCallback;

class CommentCallback2 implements ResultCallback<MyCommentInfoitem> {
	final CommentDataManager owner;

	CommentCallback2(CommentDataManager owner) {
		this.owner = owner;
	}

	@Override
	public void onMessage(String message) {
		if (owner.myCommentListener != null) {
			owner.myCommentListener.onError(message);
		}
	}

	@Override
	public void onStart() {
		if (owner.myCommentListener != null) {
			owner.myCommentListener.onFinish();
		}
	}

	@Override
	public void onStatus(String status) {
		if (owner.myCommentListener != null) {
			owner.myCommentListener.onError(status);
		}
	}

	@Override
	public void onFailure(Throwable error, String errorResponse) {
		if (owner.myCommentListener != null) {
			owner.myCommentListener.onError(errorResponse);
		}
	}

	@Override
	public void onFinish() {
		if (owner.myCommentListener != null) {
			owner.myCommentListener.onError("没有网络");
		}
	}

	@Override
	public void onError(Exception e) {
		if (owner.myCommentListener != null) {
			owner.myCommentListener.onRetry();
		}
	}

	@Override
	public void onRetry() {
		if (owner.myCommentListener != null) {
			owner.myCommentListener.onCancel();
		}
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onSuccess(MyCommentInfoitem resule) {
        if (owner.myCommentListener!= null) {
        	owner.myCommentListener.onSuccess(resule);
		}
    }
}
