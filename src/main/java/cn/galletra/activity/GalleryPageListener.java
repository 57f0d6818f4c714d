/*
 * Reacts to the hotel photo pager reaching its end. It shows a "see more" layout on the last page,
 * and an over-scroll past the end opens HotelImageActivity for the current hotel with request code
 * 101.
 */
package cn.galletra.activity;

import android.content.Intent;
import android.view.View;

import cn.galletra.activity.widget.HotelDetaiBigImagViewPager;

import java.util.ArrayList;

class GalleryPageListener implements HotelDetaiBigImagViewPager.PagerEndListener {
    final HourRoomDetailActivity activity;
    final ArrayList list;

    GalleryPageListener(HourRoomDetailActivity context, ArrayList list) {
        this.activity = context;
        this.list = list;
    }

    @Override
    public void onPageEnd(int position) {
        // The layout is visible only when the settled page is the last index, for example position
        // 4 in a list of 5.
        if (position == list.size() - 1)
            activity.seeMoreLayout.setVisibility(View.VISIBLE);
        else
            activity.seeMoreLayout.setVisibility(View.GONE);
    }

    @Override
    public void onPageEndScroll(int position, float positionOffset, int positionOffsetPixels) {
        // requestState is shared with ImageClickListener. Only the increment that makes it exactly
        // 1 opens the image screen, so repeated scroll events do nothing while the counter stays
        // above 1.
        activity.requestState++;
        if (activity.requestState == 1) {
            Intent intent = new Intent(activity, HotelImageActivity.class);
            // The photo manager is given the hotel id before the activity starts, so the image
            // screen knows which hotel to show.
            activity.application.getHotelPhotoManager().setType(activity.hotelId);
            activity.startActivityForResultWithAnim(intent, 101, true);
        }
    }
}
