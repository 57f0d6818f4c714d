/*
 * Opens MyHotelPictureActivity when a picture in a photo-wall grid is tapped. It passes the tapped
 * index plus the owning HotelPhotoItem's pictures, getRztm value and order id as intent extras.
 */
package cn.galletra.activity.widget.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.galletra.activity.MyHotelPictureActivity;
import cn.solrira.bean.HotelPhotoItem;

class PhotoWallItemClickListener implements android.widget.AdapterView.OnItemClickListener{
	
	final PhotoWallAdapter adapter;
	final HotelPhotoItem photoItem;
	
	PhotoWallItemClickListener(PhotoWallAdapter adapter,HotelPhotoItem photoItem){
		this.adapter=adapter;
		this.photoItem=photoItem;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent();
		// The grid position is sent as "hotel_index", which indexes into the "photoItem_pics" list
		// sent with it.
		intent.putExtra("hotel_index", position);
		intent.putExtra("photoItem_pics", photoItem.getPics());
		intent.putExtra("item", photoItem.getRztm());
		// Concatenating with "" sends the order id as a String whatever its type, so the receiver
		// must read it with getStringExtra.
		intent.putExtra("orderid", photoItem.getOrderid()+"");
		// Uses PhotoWallAdapter's static context, which comes from the latest adapter constructed,
		// rather than the clicked view's own context.
		intent.setClass(PhotoWallAdapter.context,
				MyHotelPictureActivity.class);
		PhotoWallAdapter.context.startActivity(intent);
	}

}
