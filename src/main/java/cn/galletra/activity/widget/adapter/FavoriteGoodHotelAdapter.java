/*
 * Shows favorited hotels from the good-hotel list, each row with a scaled image, the hotel name
 * and a title. getView reads the image from a locally cached file named after the hotel id through
 * AppUtils.decodeSampledBitmap. Rows are recycled through a holder kept in the view tag.
 */
package cn.galletra.activity.widget.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galletra.activity.R;
import cn.galletra.activity.widget.ScaleImageView;
import cn.solrira.bean.GoodHotelItem;
import cn.solrira.util.AppUtils;

import java.util.ArrayList;

public class FavoriteGoodHotelAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Kept as given; a null list makes getCount return 0.
	 */
	private ArrayList<GoodHotelItem> hotels;

	public FavoriteGoodHotelAdapter(Context context,
			ArrayList<GoodHotelItem> hotels) {
		this.context = context;
		this.hotels = hotels;
		this.inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return (hotels != null && hotels.size() > 0) ? hotels.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Positions come from the list view and stay below getCount, so a null list never reaches
		// this call.
		return hotels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Holds the child views found once per inflated row; the background layout is looked up but
	 * getView does not change it.
	 */
	class FavoriteGoodHotelViewHolder {
		RelativeLayout backgroundLayout;
		ScaleImageView hotelImage;
		TextView hotelNameText;
		TextView titleText;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FavoriteGoodHotelViewHolder hotelViewHolder;
		if (convertView == null) {
			hotelViewHolder = new FavoriteGoodHotelViewHolder();
			// Inflating with a null root ignores the layout parameters declared on the item's root
			// view.
			convertView = this.inflater.inflate(
					R.layout.collect_haohoteitem, null);
			hotelViewHolder.backgroundLayout = (RelativeLayout) convertView
					.findViewById(R.id.shoucahangbg);
			hotelViewHolder.hotelImage = (ScaleImageView) convertView
					.findViewById(R.id.collect_haote_img);
			hotelViewHolder.hotelNameText = (TextView) convertView
					.findViewById(R.id.collect_haote_name);
			hotelViewHolder.titleText = (TextView) convertView
					.findViewById(R.id.collect_haote_msg);
			convertView.setTag(hotelViewHolder);
		} else {
			hotelViewHolder = (FavoriteGoodHotelViewHolder) convertView.getTag();
		}

		// Read after the holder is ready, whether the row was just inflated or recycled.
		GoodHotelItem tempGoodHotelItem = hotels.get(position);
		// For example, hotel id 123 reads "/data/data/cn.galletra.activity/img/123goodhome". The file
		// is decoded on the calling thread at every bind.
		Bitmap hbitmap = AppUtils.decodeSampledBitmap("/data/data/cn.galletra.activity/img/" + tempGoodHotelItem.getHotelid() + "goodhome", context);
		// Only a decoded bitmap replaces the background placeholder. On null the image is
		// cleared so a recycled row shows no previous picture.
		if(hbitmap!=null){
			// Once cleared, the background stays null on this view, so if a later hotel's image
			// fails to decode on the same recycled row, no placeholder shows there either.
			hotelViewHolder.hotelImage.setBackgroundDrawable(null);
			hotelViewHolder.hotelImage.setImageBitmap(hbitmap);
		} else {
			hotelViewHolder.hotelImage.setImageBitmap(null);
		}
		hotelViewHolder.hotelNameText.setText(tempGoodHotelItem.getHotelname());
		hotelViewHolder.titleText.setText(tempGoodHotelItem.getTitle());
		return convertView;
	}

}
