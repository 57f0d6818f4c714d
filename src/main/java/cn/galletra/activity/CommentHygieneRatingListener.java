/*
 * Stores each hygiene rating from the face view into CommentInfoActivity.health after logging it,
 * and a later change overwrites the earlier value.
 */
package cn.galletra.activity;

import cn.solrira.util.AppUtils;

import cn.galletra.activity.widget.HotelCommentFaceView;

class CommentHygieneRatingListener implements HotelCommentFaceView.RatingListener {
    final CommentInfoActivity activity;

    CommentHygieneRatingListener(CommentInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRatingChanged(int rating) {
        AppUtils.logDebug("卫生情况  rating: " + rating);
        activity.health = rating;
    }
}
