/*
 * Shows favorited hotels from search results, reusing the hourly-hotel row layout and adding a
 * cashback label. getView rebinds every field on each call: the score with or without its suffix,
 * a cached image looked up by hotel id, the wifi and parking icons, the cashback label's
 * visibility and the price. Each string test puts the constant first, so a null score, flag or
 * cashback value takes the else path instead of throwing.
 */
package cn.galletra.activity.widget.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galletra.activity.R;
import cn.solrira.bean.SearchHotelItem;
import cn.solrira.util.AppUtils;

import java.util.ArrayList;

public class FavoriteSearchHotelAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Kept as given; a null list gives a count of 0 and a null item.
	 */
	private ArrayList<SearchHotelItem> hotels;

	public FavoriteSearchHotelAdapter(Context context,
			ArrayList<SearchHotelItem> hotels) {
		this.context = context;
		this.hotels = hotels;
		this.inflater = LayoutInflater.from(this.context);
	}

	public int getCount() {
		return (hotels != null && hotels.size() > 0) ? hotels.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns null only when the whole list is null; a position outside a non-null list still
		// throws.
		return hotels != null ? hotels.get(position) : null;
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Holds the nine child views looked up once per inflated row, one more than the hourly-hotel
	 * holder.
	 */
	public class FavoriteSearchHotelViewHolder {
		ImageView hotelImage;
		TextView hotelNameText;
		TextView scoreText;
		TextView starText;
		ImageView wifiImage;
		ImageView parkImage;
		TextView siteText;
		TextView priceText;
		TextView cashbackText;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		FavoriteSearchHotelViewHolder hotelViewHolder;
		
		if(convertView == null) {
			hotelViewHolder = new FavoriteSearchHotelViewHolder();
			// Uses the same collect_hour_hotel_item layout as FavoriteHourHotelAdapter; only this
			// adapter also looks up the cashback view.
			convertView = this.inflater.inflate(R.layout.collect_hour_hotel_item, null);
			hotelViewHolder.hotelImage = (ImageView) convertView.findViewById(R.id.collect_img);
			hotelViewHolder.hotelNameText = (TextView)convertView.findViewById(R.id.hotel_name);
			hotelViewHolder.scoreText = (TextView)convertView.findViewById(R.id.hotel_score);
			hotelViewHolder.starText = (TextView)convertView.findViewById(R.id.hotel_star);
			hotelViewHolder.wifiImage = (ImageView)convertView.findViewById(R.id.hotel_wifi);
			hotelViewHolder.parkImage = (ImageView)convertView.findViewById(R.id.hotel_park);
			hotelViewHolder.siteText = (TextView)convertView.findViewById(R.id.hotel_site);
			hotelViewHolder.priceText = (TextView)convertView.findViewById(R.id.hotel_price);
			hotelViewHolder.cashbackText = (TextView)convertView.findViewById(R.id.hotel_cashback);
			convertView.setTag(hotelViewHolder);
		}else {
			hotelViewHolder = (FavoriteSearchHotelViewHolder)convertView.getTag();
		}
		SearchHotelItem tempHotelItem = hotels.get(position);
		// Read first because it decides the cashback label's visibility near the end of the
		// method.
		String fanxian = tempHotelItem.getFanxian();
		
		hotelViewHolder.hotelNameText.setText(tempHotelItem.getHotelname());
		hotelViewHolder.starText.setText(tempHotelItem.getXingji());
		// A null score fails the test and reaches the else branch, where concatenation shows it as
		// the text null followed by the suffix.
		if ("无评分".equals(tempHotelItem.getComment_scores())) {
			hotelViewHolder.scoreText.setText(tempHotelItem.getComment_scores());
		} else {
			hotelViewHolder.scoreText.setText(tempHotelItem.getComment_scores()  + "分");
		}
		
		// The file name is the hotel id followed by "home", so id 7 reads a file named 7home in
		// the image directory. A null result clears the recycled image.
		Bitmap tempBitmap = AppUtils.decodeBitmapFile("/data/data/cn.galletra.activity/img/" + tempHotelItem.getId() + "home");
		hotelViewHolder.hotelImage.setImageBitmap(tempBitmap);
		// The wifi and parking icons are shown only when their flag is "1".
		if (!"1".equals(tempHotelItem.getWifi())) {
			hotelViewHolder.wifiImage.setVisibility(View.GONE);
		} else {
			hotelViewHolder.wifiImage.setVisibility(View.VISIBLE);
		}
		if (!"1".equals(tempHotelItem.getCarpark())) {
			hotelViewHolder.parkImage.setVisibility(View.GONE);
		} else {
			hotelViewHolder.parkImage.setVisibility(View.VISIBLE);
		}
                  
		// The label shows only for a non-empty value other than "0": "15" shows it, while null, ""
		// and "0" hide it. Only visibility changes; the label's text is never set here.
		if (!TextUtils.isEmpty(fanxian) && !"0".equals(fanxian)) {
			hotelViewHolder.cashbackText.setVisibility(View.VISIBLE);
		} else {
			hotelViewHolder.cashbackText.setVisibility(View.GONE);
		}
		
		hotelViewHolder.priceText.setText(tempHotelItem.getMin_jiage());	
		return convertView;
	}

}
