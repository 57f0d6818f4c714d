/*
 * Stores each facility rating from the face view into CommentInfoActivity.facilities after logging
 * it, and a later change overwrites the earlier value.
 */
package cn.galletra.activity;

import cn.solrira.util.AppUtils;

import cn.galletra.activity.widget.HotelCommentFaceView;

class CommentFacilityRatingListener implements HotelCommentFaceView.RatingListener {
    final CommentInfoActivity activity;

    CommentFacilityRatingListener(CommentInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRatingChanged(int rating) {
        AppUtils.logDebug("设施装潢  rating: " + rating);
        activity.facilities = rating;
    }
}
