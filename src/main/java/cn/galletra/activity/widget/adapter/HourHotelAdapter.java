/*
 * Supplies rows for a list of hourly-rate hotels, filling one recycled row per HourHotelItem.
 * setHotels copies items into the adapter's own list. getView binds the image, score, comment
 * count, star level, amenity icons, area, styled price, hour info and distance. Images load
 * through the shared Volley ImageLoader unless the switch settings turn flow mode on.
 */
package cn.galletra.activity.widget.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galletra.activity.R;
import cn.galletra.application.GalletraApplication;
import cn.galletra.manager.SwitchSettings;
import cn.solrira.bean.HourHotelItem;

import cn.galletra.util.ImageLoaderManager;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;

public class HourHotelAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private ImageLoader imageLoader;
	/**
	 * Never null: setHotels clears and refills this same list, so a null argument just empties the
	 * adapter.
	 */
	private ArrayList<HourHotelItem> hotels = new ArrayList<HourHotelItem>();
	private SwitchSettings userManager;

	public HourHotelAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		imageLoader = ImageLoaderManager.getInstance(context)
				.getImageLoader();
		// context must be an Activity whose Application is GalletraApplication, otherwise these casts
		// throw ClassCastException.
		userManager = ((GalletraApplication) ((Activity)context).getApplication())
				.getCouponManager();
	}

	public void setHotels(ArrayList<HourHotelItem> hotels) {
		// Copies the elements, so later changes to the caller's list are not seen here; this
		// method does not call notifyDataSetChanged.
		this.hotels.clear();
		if (hotels != null) {
			this.hotels.addAll(hotels);
		}
	}

	@Override
	public int getCount() {
		int size = 0;
		if (hotels != null && hotels.size() > 0)
			size = hotels.size();
		return size;
	}

	@Override
	public Object getItem(int position) {
		return hotels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HourHotelViewHolder holder = null;
		// On first use, inflates the row and caches its views in a holder; recycled rows reuse the
		// holder stored in their tag.
		if (convertView == null) {
			holder = new HourHotelViewHolder();
			convertView = inflater.inflate(R.layout.search_hour_hotel_item,
					null);
			holder.image = (NetworkImageView) convertView
					.findViewById(R.id.hotel_img);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.hotel_name);
			holder.scoreText = (TextView) convertView
					.findViewById(R.id.hotel_score);
			holder.commentText = (TextView) convertView
					.findViewById(R.id.hotel_comment);
			holder.starText = (TextView) convertView
					.findViewById(R.id.hotel_star);
			holder.wifiIcon = (ImageView) convertView
					.findViewById(R.id.hotel_wifi);
			holder.parkIcon = (ImageView) convertView
					.findViewById(R.id.hotel_park);
			holder.priceText = (TextView) convertView
					.findViewById(R.id.hotel_price);
			holder.siteText = (TextView) convertView
					.findViewById(R.id.hotel_site);
			holder.cashbackText = (TextView) convertView
					.findViewById(R.id.hotel_cashback);
			holder.distanceText = (TextView) convertView
					.findViewById(R.id.hotel_distance);
			convertView.setTag(holder);
		} else {
			holder = (HourHotelViewHolder) convertView.getTag();
		}

		HourHotelItem hotel = hotels.get(position);

		// 显示一张酒店的图片
		if (!this.userManager.isFlowEnabled()) {
			holder.image.setImageUrl(hotel.getPic153(), imageLoader);
		} else {
			holder.image.setImageUrl(null, imageLoader);
		}

		holder.nameText.setText(hotel.getHotelname());

		// 处理带标注的评分
		if ("无评分".equals(hotel.getComment_scores())) {
			holder.scoreText.setText(hotel.getComment_scores());
		} else {
			// Turns "10.0" into "10" and appends 分, so "8.5" becomes "8.5分"; the span then
			// enlarges everything except the last character to 16dp, here "8.5".
			String score = ((hotel.getComment_scores().equals("10.0") ? "10"
					: hotel.getComment_scores()) + "分");
			SpannableString span = new SpannableString(score);
			AbsoluteSizeSpan scoreSpan = new AbsoluteSizeSpan(16, true);
			// 放大除“分”字外的数字部分
			span.setSpan(scoreSpan, 0, score.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

			holder.scoreText.setText(span);
		}

		// 评论数
		holder.commentText.setText(hotel.getComment_count() + "条评论");

		// 酒店的星级
		holder.starText.setText(hotel.getXingji());

		// wifi
		if (hotel.getWifi().equals("1")) {
			holder.wifiIcon.setVisibility(View.VISIBLE);
		} else {
			holder.wifiIcon.setVisibility(View.GONE);
		}

		// 停车场
		if (hotel.getCarpark().equals("1")) {
			holder.parkIcon.setVisibility(View.VISIBLE);
		} else {
			holder.parkIcon.setVisibility(View.GONE);
		}

		// 酒店所在区域
		holder.siteText.setText(hotel.getEsdname().equals("") ? hotel
				.getAreaname() : hotel.getEsdname());

		// 处理带标注的价格显示
		String price = String.format("￥%s起", hotel.getPrice());
		// For a price of 128 the text is "￥128起": index 0, the yuan sign, gets 12dp, indices 1 to
		// 3 ("128") are bold, and the last character is 12dp and grey.
		SpannableString span = new SpannableString(price);
		// 人名币符号
		AbsoluteSizeSpan smallSpan = new AbsoluteSizeSpan(12, true);
		span.setSpan(smallSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

		// 加粗价格显示
		StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
		span.setSpan(boldSpan, 1, price.length()-1,
				Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

		// '起'字
		smallSpan = new AbsoluteSizeSpan(12, true);
		span.setSpan(smallSpan, price.length()-1, price.length(),
				Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

		// The colour is a fully opaque ARGB grey, applied only to the trailing character.
		ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xff676767);
		span.setSpan(colorSpan, price.length()-1, price.length(),
				Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

		holder.priceText.setText(span);

		// 钟点房信息
		if (!TextUtils.isEmpty(hotel.getShour())) {
			// The text comes from getUnit, while getShour only decides whether it shows; the empty
			// string clears any text left in a recycled row.
			holder.cashbackText.setText(hotel.getUnit() + "小时起");
		} else {
			holder.cashbackText.setText("");
		}
		
		// 酒店的距离信息
		if (!TextUtils.isEmpty(hotel.getJuli())
				&& !"0".equals(hotel.getJuli())) {
			// Juli is shown as kilometres: "0.35" gives 350米 by truncating 350.0, and "2.4" is
			// shown unchanged as "2.4公里". A non-numeric value makes parseFloat throw
			// NumberFormatException.
			holder.distanceText.setVisibility(View.VISIBLE);
			float distance = Float.parseFloat(hotel.getJuli());
			if (distance < 1) {
				holder.distanceText.setText((int) (distance * 1000) + "米");
			} else {
				holder.distanceText.setText(hotel.getJuli() + "公里");
			}
		} else {
			// An empty or "0" distance hides the view, so a recycled row never keeps an old
			// distance.
			holder.distanceText.setVisibility(View.GONE);
		}

		return convertView;
	}

	/**
	 * Caches the row's child views so getView avoids repeated findViewById calls.
	 */
	class HourHotelViewHolder {
		NetworkImageView image; // 酒店Image
		TextView nameText; // 酒店名字

		TextView scoreText; // 评分
		TextView commentText; // 多少条评论
		TextView starText; // 酒店级别
		ImageView wifiIcon; // WiFi图标
		ImageView parkIcon; // 停车场图标

		TextView priceText; // 价格

		TextView siteText; // 酒店地理位置
		TextView cashbackText; // 钟点房起订小时
		TextView distanceText; // 距离
	}

}
