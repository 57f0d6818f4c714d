/*
 * Item-click listener for the nearby-hotel list.
 */
package cn.galletra.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.solrira.bean.SearchHotelItem;

/**
 * 点击进入详情
 * 
 */

class AroundHotelItemClickListener implements AdapterView.OnItemClickListener{
		final AroundHotelResultActivity aroundHotelResultActivity;

		AroundHotelItemClickListener(AroundHotelResultActivity aroundHotelResultActivity) {
			this.aroundHotelResultActivity = aroundHotelResultActivity;
		}

		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			SearchHotelItem hotel = (SearchHotelItem) parent.getAdapter().getItem(position);
			// If the item's show flag is set, a tap clears the flag and refreshes the list without
			// leaving the screen. If the flag is clear, the tap opens HotelDetailActivity.
			if (hotel.isShow()) {
				hotel.setShow(false);
				aroundHotelResultActivity.adapter.notifyDataSetChanged();
				return;
			}
			Intent intent = new Intent(aroundHotelResultActivity, HotelDetailActivity.class);
			// Passes the hotel id and its fanxian value as extras under those key names.
			intent.putExtra("hotel_id", hotel.getId());
			intent.putExtra("fanxian", hotel.getFanxian());
			aroundHotelResultActivity.startActivityWithAnim(intent, true);
		}
	}
