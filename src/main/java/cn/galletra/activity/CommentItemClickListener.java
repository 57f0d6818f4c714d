/*
 * Reacts to the button on a comment row in AllSingleActivity by remembering that comment and
 * loading the order it belongs to.
 */
package cn.galletra.activity;

import cn.galletra.activity.widget.adapter.CommentListAdapter;


/**
 * 评论项点击监听
 */
class CommentItemClickListener implements CommentListAdapter.OnCommentButtonClickListener {
    final AllSingleActivity activity;

    CommentItemClickListener(AllSingleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(CommentListAdapter.CommentHolder holder, int position) {
        // position indexes myComments directly, so the adapter rows must follow that list's order.
        this.activity.selectedComment = this.activity.myComments.get(position);
        this.activity.loadOrderInfoAt(this.activity.selectedComment.getOrderid());
    }
}
