/*
 * Opens GoodHotelDetailActivity for the tapped HaoHoteFragment favorite, passing the hotel's id
 * and name as extras.
 */
package cn.galletra.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.galletra.activity.GoodHotelDetailActivity;
import cn.solrira.bean.GoodHotelItem;

class HaoHoteItemClickListener implements AdapterView.OnItemClickListener{
	final HaoHoteFragment fragment;
	HaoHoteItemClickListener(HaoHoteFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The click position is used directly as an index into favorites, so this assumes the list
		// shows the favorites in the same order, with no rows before them.
		GoodHotelItem item = fragment.favorites.get(position);
		Intent intent = new Intent(fragment.getActivity(), GoodHotelDetailActivity.class);
		intent.putExtra("hotelId", item.getHotelid());
		intent.putExtra("hotelName", item.getHotelname());
		intent.putExtra("ischangdata", "yes");
		fragment.startActivityAnimated(intent, true);
	}

}
