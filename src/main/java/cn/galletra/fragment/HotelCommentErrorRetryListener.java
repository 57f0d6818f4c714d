/*
 * Retry button for a full-screen comment load failure: it shows the main loading view again and
 * then reloads the comments.
 */
package cn.galletra.fragment;

import android.view.View;

class HotelCommentErrorRetryListener implements View.OnClickListener{
	final HotelCommentHandler handler;
	HotelCommentErrorRetryListener(HotelCommentHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(View v) {
		handler.fragment.loadingView.show();
		handler.fragment.loadComments();
	}
	
}
