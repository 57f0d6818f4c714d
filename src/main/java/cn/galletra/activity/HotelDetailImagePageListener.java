/*
 * Listens to the detail page's picture pager: onPageEnd shows the see-more row only on the last
 * picture, and a pull past the end opens the photo screen with request code 101.
 */
package cn.galletra.activity;

import android.content.Intent;
import android.view.View;

import cn.galletra.activity.widget.HotelDetaiBigImagViewPager;

import java.util.ArrayList;

/**
 * The last picture shows "see more"; pulling past it opens the photo screen.
 */
class HotelDetailImagePageListener implements HotelDetaiBigImagViewPager.PagerEndListener {
    final HotelDetailActivity activity;
    final ArrayList<String> list;

    HotelDetailImagePageListener(HotelDetailActivity activity, ArrayList<String> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void onPageEnd(int position) {
        // For an empty list this compares against -1, so no page matches and the row stays hidden.
        if (position == list.size() - 1)
            activity.seeMoreLayout.setVisibility(View.VISIBLE);
        else
            activity.seeMoreLayout.setVisibility(View.GONE);
    }

    @Override
    public void onPageEndScroll(int position, float positionOffset, int positionOffsetPixels) {
        // pendingRequest is the same counter the tap listener bumps, so only the step from 0 to 1
        // opens a screen, and repeated pulls or a pull plus a tap start one activity.
        activity.pendingRequest++;
        if (activity.pendingRequest == 1) {
            Intent intent = new Intent(activity, HotelImageActivity.class);
            // The photo manager gets the hotel id before the screen starts.
            activity.application.getHotelPhotoManager().setType(activity.hotelId);
            activity.startActivityForResultWithAnim(intent, 101, true);
        }
    }
}
