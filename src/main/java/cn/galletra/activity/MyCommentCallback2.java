/*
 * Applies a page of the user's own comments to AllSingleActivity. A non-empty page sets
 * totalPages, replaces or extends myComments, then posts handler message 3. An empty page shows
 * the allnullhote message.
 */
package cn.galletra.activity;

import cn.solrira.bean.MyCommentResultInfo;
import cn.galletra.util.Callback;

/**
 * 我点评过的点评更多回调
 */
class MyCommentCallback2 implements Callback<MyCommentResultInfo> {
	final AllSingleActivity activity;
	final boolean reload;

	MyCommentCallback2(AllSingleActivity activity, boolean reload) {
		this.activity = activity;
		this.reload = reload;
	}

	public void onStart() {
	}

	@Override
	public void onSuccess(MyCommentResultInfo result) {
		activity.dismissLoading();
		if (result.getLists().size() > 0) {
			activity.totalPages = Integer.parseInt(result.getPages());
			if (reload) {
				activity.myComments.clear();
				activity.myComments.addAll(result.getLists());
			} else
				activity.myComments.addAll(result.getLists());
			activity.handler
					.sendEmptyMessage(3);
		} else {
			// On a reload with no results, the old entries are cleared and message 3 is still
			// posted. On load-more, the list is left as it is.
			if (reload) {
				activity.myComments.clear();
				activity.handler.sendEmptyMessage(3);
			}
			activity.stateView.showMessage(R.string.allnullhote);
		}
	}

	public void onError(String content) {
	}

	public void onCancel() {
	}

	public void onFinish() {
	}

	public void onRetry() {
	}
}
