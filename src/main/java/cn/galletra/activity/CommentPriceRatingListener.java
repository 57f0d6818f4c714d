/*
 * Stores each price rating from the face view into CommentInfoActivity.price after logging it, and
 * a later change overwrites the earlier value.
 */
package cn.galletra.activity;

import cn.solrira.util.AppUtils;

import cn.galletra.activity.widget.HotelCommentFaceView;

class CommentPriceRatingListener implements HotelCommentFaceView.RatingListener {
    final CommentInfoActivity activity;

    CommentPriceRatingListener(CommentInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRatingChanged(int rating) {
        AppUtils.logDebug("性价比   rating: " + rating);
        activity.price = rating;
    }
}
