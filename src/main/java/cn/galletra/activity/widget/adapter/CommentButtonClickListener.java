/*
 * Forwards a click on a comment row's button to the adapter's OnCommentButtonClickListener,
 * passing the row's holder and the position captured when the row was bound.
 */
package cn.galletra.activity.widget.adapter;

import android.view.View;

class CommentButtonClickListener implements android.view.View.OnClickListener{

	final CommentListAdapter adapter;
	final CommentListAdapter.CommentHolder holder;
	final int position;
	
	CommentButtonClickListener(CommentListAdapter adapter,CommentListAdapter.CommentHolder holder,int position){
		this.adapter=adapter;
		this.holder=holder;
		this.position=position;
	}
	@Override
	public void onClick(View v) {
		// The listener is read at click time, so setListener must have been called before the
		// first click.
		adapter.listener.onButtonClick(holder, position);
	}

}
