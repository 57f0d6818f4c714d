/*
 * Retry button used when filterChanged is set: it reloads the comments without showing the main
 * loading view again.
 */
package cn.galletra.fragment;

import android.view.View;

class HotelCommentRetryListener implements View.OnClickListener{
	final HotelCommentHandler handler;
	HotelCommentRetryListener(HotelCommentHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(View v) {
		handler.fragment.loadComments();
	}
	
}
