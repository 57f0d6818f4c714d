package cn.galletra.activity;

import android.content.Intent;

import cn.galletra.activity.widget.HotelDetaiBigImagViewPager;

/**
 * A tap on the hotel pictures opens the photo screen once; the photo screen's result 101 allows
 * the next one.
 */
class HotelDetailImageOpenListener implements HotelDetaiBigImagViewPager.PagerClickListener {
    final HotelDetailActivity activity;

    HotelDetailImageOpenListener(HotelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageClick(int position) {
        activity.pendingRequest++;
        if (activity.pendingRequest == 1) {
            Intent intent = new Intent(activity, HotelImageActivity.class);
            activity.application.getHotelPhotoManager().setType(activity.hotelId);
            activity.startActivityForResultWithAnim(intent, 101, true);
        }
    }
}
