/*
 * Opens HotelImageActivity for the current hotel when a photo in the pager is tapped, using
 * request code 101.
 */
package cn.galletra.activity;

import android.content.Intent;

import cn.galletra.activity.widget.HotelDetaiBigImagViewPager;

class ImageClickListener implements HotelDetaiBigImagViewPager.PagerClickListener {
    final HourRoomDetailActivity activity;

    ImageClickListener(HourRoomDetailActivity context) {
        this.activity = context;
    }

    @Override
    public void onPageClick(int position) {
        // This shares the requestState counter with GalleryPageListener. Only the call that brings
        // it to exactly 1 starts the image screen, which blocks repeated launches from quick taps
        // or scrolls.
        activity.requestState++;
        if (activity.requestState == 1) {
            Intent intent = new Intent(activity, HotelImageActivity.class);
            activity.application.getHotelPhotoManager().setType(activity.hotelId);
            activity.startActivityForResultWithAnim(intent, 101, true);
        }
    }
}
