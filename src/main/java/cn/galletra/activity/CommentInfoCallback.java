/*
 * Receives a loaded comment record for an item, keeps it on AllSingleActivity and opens
 * CommentInfoActivity for it.
 */
package cn.galletra.activity;

import android.content.Intent;

import cn.solrira.bean.MyCommentInfoitem;

import cn.galletra.util.Callback;

class CommentInfoCallback implements Callback<MyCommentInfoitem> {
	final int itemId;
	final AllSingleActivity activity;

	CommentInfoCallback(AllSingleActivity activity, int itemId) {
		this.activity = activity;
		this.itemId = itemId;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onSuccess(MyCommentInfoitem t) {
		// A null result, and any error, leave the screen unchanged.
		if (t != null) {
			activity.commentInfo = t;
			Intent intent = new Intent(activity, CommentInfoActivity.class);
			intent.putExtra("orderid", activity.commentInfo);
			// The item id travels as a String and code 3 as an int. Request code 3 identifies the
			// answer when the opened screen returns.
			intent.putExtra("id", itemId + "");
			intent.putExtra("code", 3);
			activity.startActivityForResultWithAnim(intent, 3, true);
		}

	}

	@Override
	public void onFinish() {
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onError(String msg) {
	}

	@Override
	public void onRetry() {
	}
}
