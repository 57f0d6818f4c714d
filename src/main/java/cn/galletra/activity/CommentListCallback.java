/*
 * Applies a page of comment results to AllSingleActivity. A non-empty page replaces the shared
 * singleComments list when reload is set and appends to it otherwise, then posts handler message 2
 * to redraw. An empty page shows the allnull message.
 */
package cn.galletra.activity;

import cn.solrira.bean.SingleCommentInfo;
import cn.galletra.util.Callback;

/**
 * 点评详情回调
 */
class CommentListCallback implements Callback<SingleCommentInfo> {
	final AllSingleActivity activity;
	final boolean reload;

	CommentListCallback(AllSingleActivity activity, boolean reload) {
		this.activity = activity;
		this.reload = reload;
	}

	public void onStart() {
		activity.stateView.hideLoading();
	}

	public void onSuccess(SingleCommentInfo result) {
		activity.dismissLoading();
		if (result.getLists().size() > 0) {
			// totalPages changes only for a non-empty page, so an empty page keeps the previous
			// count. parseInt throws NumberFormatException if the pages string is not a decimal
			// integer.
			activity.totalPages = Integer.parseInt(result.getPages());
			if (reload) {
				activity.singleComments.clear();
				activity.singleComments.addAll(result.getLists());
			} else
				activity.singleComments.addAll(result.getLists());
			activity.handler
					.sendEmptyMessage(2);
		} else {
			// With no comments, load-more is turned off and pull-to-refresh stays available, so the
			// empty message stays until a reload.
			if (reload) {
				activity.singleComments.clear();
				activity.handler
						.sendEmptyMessage(2);
			}
			activity.stateView.showMessage(R.string.allnull);
			activity.listView.setPullRefreshEnable(true);
			activity.listView.setPullLoadEnable(false);
		}
	}

	public void onError(String content) {
	}

	public void onCancel() {
	}

	public void onFinish() {
		activity.dismissLoading();
		activity.stateView.showMessage(R.string.allnull);
	}

	public void onRetry() {
	}
}
