/*
 * Tapping an image in the room pager opens HotelPictureActivity at that picture, passing the
 * tapped index as "photo_index" and the hotel id as "hotel_id". No result is awaited.
 */
package cn.galletra.activity;

import android.content.Intent;

import cn.galletra.activity.widget.HotelDetaiBigImagViewPager;

class RoomImageClickListener implements HotelDetaiBigImagViewPager.PagerClickListener {

	final TuangRoomDetailActivity activity;

	RoomImageClickListener(TuangRoomDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageClick(int index) {
		Intent intent = new Intent(activity, HotelPictureActivity.class);
		intent.putExtra("photo_index", index);
		intent.putExtra("hotel_id", activity.hotelId);
		activity.startActivity(intent);	
	}

}
