/*
 * Stores each rating from the face view into CommentInfoActivity.location, replacing any earlier
 * value, without logging it.
 */
package cn.galletra.activity;

import cn.galletra.activity.widget.HotelCommentFaceView;

class CommentRatingListener implements HotelCommentFaceView.RatingListener {
    final CommentInfoActivity activity;

    CommentRatingListener(CommentInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRatingChanged(int rating) {
        activity.location = rating;
    }
}
