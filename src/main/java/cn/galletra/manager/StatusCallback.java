/*
 * Maps the events of a CommentDataManager request onto its listener field: message, failure,
 * finish and error events all become onRetry, only onStatus reaches onError with its text, onStart
 * becomes onFinish, onRetry becomes onCancel and onCancel becomes onEmpty. A success is reported
 * as listener.onStart with no argument; the result is cast to String first, so a result of another
 * type throws ClassCastException before any call.
 */
package cn.galletra.manager;

import cn.solrira.callback.ResultCallback;

@SuppressWarnings("unchecked")
class StatusCallback implements ResultCallback {
    final CommentDataManager owner;

    StatusCallback(CommentDataManager owner) {
        this.owner = owner;
    }

    @Override
    public void onMessage(String message) {
        if (owner.listener != null) {
            owner.listener.onRetry();
        }
    }

    @Override
    public void onStart() {
        if (owner.listener != null) {
            owner.listener.onFinish();
        }
    }

    @Override
    public void onStatus(String status) {
        if (owner.listener != null) {
            owner.listener.onError(status);
        }
    }

    @Override
    public void onFailure(Throwable error, String errorResponse) {
        if (owner.listener != null) {
            owner.listener.onRetry();
        }
    }

    @Override
    public void onFinish() {
        if (owner.listener != null) {
            owner.listener.onRetry();
        }
    }

    @Override
    public void onError(Exception e) {
        if (owner.listener != null) {
            owner.listener.onRetry();
        }
    }

    @Override
    public void onRetry() {
        if (owner.listener != null) {
            owner.listener.onCancel();
        }
    }

    @Override
    public void onSuccess(Object status) {
        handleResult((String) status);
    }

    public void handleResult(String status) {
		if (owner.listener != null) {
			owner.listener.onStart();
		}
	}

    @Override
    public void onCancel() {
        if (owner.listener != null) {
            owner.listener.onEmpty();
        }
    }

}
