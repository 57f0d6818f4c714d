/*
 * Handles the result of a request for one of the user's comments. Only a non-null item has any
 * effect: it is stored on the activity and opens MyCommentInfo. Every other lifecycle event is
 * ignored.
 */
package cn.galletra.activity;

import android.content.Intent;

import cn.solrira.bean.MyCommentInfoitem;

import cn.galletra.util.Callback;

class MyCommentCallback implements Callback<MyCommentInfoitem> {
	final AllSingleActivity activity;
	MyCommentCallback(final AllSingleActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onCancel() {
		
	}
	@Override
	public void onError(String message) {
		
	}
	@Override
	public void onFinish() {
		
	}
	@Override
	public void onRetry() {
		
	}
	@Override
	public void onStart() {
		
	}

	@Override
	public void onSuccess(MyCommentInfoitem t) {
		if (t!=null) {
			activity.commentItem=t;
			Intent mIntent=new Intent(activity,MyCommentInfo.class);
			// The extra is read back from activity.commentItem, so it must be assigned just above
			// first.
			mIntent.putExtra("orderid", activity.commentItem);
			activity.startActivityWithAnim(mIntent, true);
		}
	}
}
