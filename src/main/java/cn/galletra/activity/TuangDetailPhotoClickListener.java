/*
 * Opens HotelPictureActivity when a page of the hotel image pager is clicked, passing the tapped
 * position and the hotel id.
 */
package cn.galletra.activity;

import android.content.Intent;

import cn.galletra.activity.widget.HotelDetaiBigImagViewPager;

class TuangDetailPhotoClickListener implements HotelDetaiBigImagViewPager.PagerClickListener {


	final TuangDetailActivity activity;


	TuangDetailPhotoClickListener(TuangDetailActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onPageClick(int position) {
		Intent intent = new Intent(activity, HotelPictureActivity.class);
		// The pager position serves as the starting photo index in the opened screen.
		intent.putExtra("photo_index", position);
		intent.putExtra("hotel_id", activity.hotelId);
		activity.startActivity(intent);
	}

}
