/*
 * Opens HotelDetailBigPhotoActivity at the tapped grid position, tagging the request with the flag
 * "hotelaff" and an id taken from hotelListManager.getType().
 */
package cn.galletra.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.galletra.activity.HotelDetailBigPhotoActivity;

class HotelAffordPhotoClickListener implements AdapterView.OnItemClickListener{
	final HotelAffordFragment fragment;
	HotelAffordPhotoClickListener(HotelAffordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(fragment.context, HotelDetailBigPhotoActivity.class);
		// photo_index is the raw adapter position, so it matches the order of the photo list that
		// the adapter was given.
		intent.putExtra("photo_index", position);
		intent.putExtra("flag", "hotelaff");
		intent.putExtra("hotel_id", fragment.hotelListManager.getType());
		fragment.startActivity(intent);
	}

}
