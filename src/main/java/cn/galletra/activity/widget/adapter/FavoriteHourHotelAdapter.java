/*
 * Shows favorited hourly-rate hotels with name, star text, score, wifi and parking icons, area
 * name, price and a cached image. getView rebinds every field on each call and sets the two icons
 * to VISIBLE or GONE each time, so a recycled row never keeps another hotel's state. The image
 * path is built from the hotel's hid, and AppUtils.decodeBitmapFile decodes the file synchronously
 * inside getView.
 */
package cn.galletra.activity.widget.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galletra.activity.R;
import cn.solrira.bean.HourHotelItem;
import cn.solrira.util.AppUtils;

import java.util.ArrayList;

public class FavoriteHourHotelAdapter extends BaseAdapter{
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Kept as given; a null list gives a count of 0 and a null item.
	 */
	private ArrayList<HourHotelItem> hours;

	public FavoriteHourHotelAdapter(Context context,
			ArrayList<HourHotelItem> hours) {
		this.context = context;
		this.hours = hours;
		this.inflater = LayoutInflater.from(this.context);
	}

	public int getCount() {
		return (hours != null && hours.size() > 0) ? hours.size() : 0;
	}
	
	@Override
	public Object getItem(int position) {
		// Returns null only when the whole list is null; a position outside a non-null list still
		// throws.
		return hours != null ? hours.get(position) : null;
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Holds the eight child views looked up once per inflated row.
	 */
	public class FavoriteHourHotelViewHolder{
		ImageView hotelImage;
		TextView hotelNameText;
		TextView scoreText;
		TextView starText;
		ImageView wifiImage;
		ImageView parkImage;
		TextView siteText;
		TextView priceText;
	}
	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FavoriteHourHotelViewHolder hourViewHolder;
		if(convertView == null) {
			hourViewHolder = new FavoriteHourHotelViewHolder();
			convertView = this.inflater.inflate(R.layout.collect_hour_hotel_item, null);
			hourViewHolder.hotelImage = (ImageView) convertView.findViewById(R.id.collect_img);
			hourViewHolder.hotelNameText = (TextView)convertView.findViewById(R.id.hotel_name);
			hourViewHolder.scoreText = (TextView)convertView.findViewById(R.id.hotel_score);
			hourViewHolder.starText = (TextView)convertView.findViewById(R.id.hotel_star);
			hourViewHolder.wifiImage = (ImageView)convertView.findViewById(R.id.hotel_wifi);
			hourViewHolder.parkImage = (ImageView)convertView.findViewById(R.id.hotel_park);
			hourViewHolder.siteText = (TextView)convertView.findViewById(R.id.hotel_site);
			hourViewHolder.priceText = (TextView)convertView.findViewById(R.id.hotel_price);
			convertView.setTag(hourViewHolder);
		}else {
			hourViewHolder = (FavoriteHourHotelViewHolder)convertView.getTag();
		}
		
		HourHotelItem tempHourItem = hours.get(position);
		hourViewHolder.hotelNameText.setText(tempHourItem.getHotelname());
		hourViewHolder.starText.setText(tempHourItem.getXingji());
		// getComment_scores must not be null, since equals is called on it. The no-score text is
		// shown as it is; any other value gets a suffix, so 4.5 shows as 4.5 followed by the
		// suffix.
		if (tempHourItem.getComment_scores().equals("无评分")
				|| tempHourItem.getComment_scores() == "无评分") {
			hourViewHolder.scoreText.setText(tempHourItem.getComment_scores());
		} else {
			hourViewHolder.scoreText.setText(tempHourItem
					.getComment_scores() + "分");
		}
		// Only the value "1" shows the wifi icon; getWifi must not be null.
		if (!tempHourItem.getWifi().equals("1")) {
			hourViewHolder.wifiImage.setVisibility(View.GONE);
		} else {
			hourViewHolder.wifiImage.setVisibility(View.VISIBLE);
		}
		// Only the value "1" shows the parking icon; getCarpark must not be null.
		if (!tempHourItem.getCarpark().equals("1")) {
			hourViewHolder.parkImage.setVisibility(View.GONE);
		} else {
			hourViewHolder.parkImage.setVisibility(View.VISIBLE);
		}
		
		// For example, hid 88 gives "/data/data/cn.galletra.activity/img/88hour".
		String tempImageName = "/data/data/cn.galletra.activity/img/" + tempHourItem.getHid() + "hour";
		Bitmap tempImageBitmap = AppUtils.decodeBitmapFile(tempImageName);
		// If decodeBitmapFile returns null, setImageBitmap(null) clears any image left from the
		// row's previous hotel.
		hourViewHolder.hotelImage.setImageBitmap(tempImageBitmap);

		hourViewHolder.siteText.setText(tempHourItem.getEsdname());
		hourViewHolder.priceText.setText(tempHourItem.getPrice());
		
		return convertView;
	}

}
