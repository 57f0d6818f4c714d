/*
 * Renders each GoodHotelDetailItem as a section: a title plus a container that is rebuilt on every
 * bind with one inflated view per GoodHotelDetailSubitem. Each subitem view holds its text and one
 * full-width ImageView per picture URL. getView calls createSubitemView, which calls
 * createPicView, and all three write into the row's ViewHolder. Titles and subitem texts go
 * through unescapeText before they are shown.
 */
package cn.galletra.activity.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galletra.activity.R;
import cn.galletra.activity.widget.ImageLoaderUtils;
import cn.galletra.util.DensityUtil;
import cn.galletra.util.Logger;
import cn.solrira.bean.GoodHotelDetailItem;
import cn.solrira.bean.GoodHotelDetailSubitem;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class GoodHotelDetailAdapter extends BaseAdapter {

	private ArrayList<GoodHotelDetailItem> items;
	private Context context;
	private LayoutInflater inflater;
	private DisplayImageOptions defaultImage;

	private int itemHeight;
	private int topMargin;

	public GoodHotelDetailAdapter(Context context) {
		this.context = context;

		// The height comes from a dimen resource in pixels and the 6 dp gap goes through
		// DensityUtil.dipToPx; both are computed once here and applied to every picture created
		// later.
		this.itemHeight = context.getResources().getDimensionPixelSize(R.dimen.good_hotel_detail_item_hight);
		this.topMargin = DensityUtil.dipToPx(context, 6.0F);

		inflater = LayoutInflater.from(this.context);
		defaultImage = ImageLoaderUtils.buildOptions(R.drawable.hotel_default_img, false, true);
	}

	public void setData(ArrayList<GoodHotelDetailItem> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return this.items != null && this.items.size() > 0 ? this.items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		Logger.log("galletra", "调用次数－－－> " + position);

		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();

			convertView = inflater.inflate(R.layout.good_hotel_detail_item, null);
			holder.title = (TextView) convertView.findViewById(R.id.tv_titel);
			holder.container = (LinearLayout) convertView.findViewById(R.id.ll_sub_item);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		GoodHotelDetailItem item = items.get(position);

		holder.title.setText(unescapeText(item.getHotel_section_type_name()));

		ArrayList<GoodHotelDetailSubitem> subItems = item.getHotel_section();

		// A recycled row still holds the subitem views of the item it showed before, so without
		// this clear the sections would pile up.
		holder.container.removeAllViews();
		if (subItems != null && subItems.size() > 0) {
			for (GoodHotelDetailSubitem subItem : subItems) {
				LinearLayout subItemView = createSubitemView(holder, subItem);
				holder.container.addView(subItemView);
			}
		}

		return convertView;
	}

	private LinearLayout createSubitemView(ViewHolder holder,
			GoodHotelDetailSubitem subItem) {

		// Each call inflates a new subitem layout and overwrites the holder's sub fields, so after
		// getView they refer only to the last subitem built; the returned view is what keeps each
		// one.
		holder.subitemView = (LinearLayout) inflater.inflate(R.layout.good_hotel_detail_subitem, null);
		holder.subDesc = (TextView) holder.subitemView.findViewById(R.id.tv_sub_des);
		holder.subPicContainer = (LinearLayout) holder.subitemView.findViewById(R.id.ll_sub_subitem);

		holder.subDesc.setText(unescapeText(subItem.getTxt()));

		ArrayList<String> picItems = subItem.getPics();

		// Pictures are added in list order, so a subitem with three URLs gets three stacked
		// images.
		holder.subPicContainer.removeAllViews();
		if (picItems != null && picItems.size() > 0) {
			for (String picUrl : picItems) {
				holder.subPicContainer.addView(createPicView(holder, picUrl));
			}
		}

		return holder.subitemView;
	}

	private View createPicView(ViewHolder holder, String picUrl) {
		// Each image is MATCH_PARENT wide and itemHeight tall, with topMargin above it, and FIT_XY
		// stretches the bitmap to that box, so the image's aspect ratio is not kept.
		holder.pic = new ImageView(context);
		LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, itemHeight);
		imageParams.topMargin = topMargin;

		holder.pic.setLayoutParams(imageParams);
		holder.pic.setScaleType(ImageView.ScaleType.FIT_XY);

		ImageLoader.getInstance().displayImage(picUrl, holder.pic, defaultImage);

		return holder.pic;
	}

	// turns escaped "\n" and "\/" sequences from the server text into real characters
	private String unescapeText(String text) {
		// text must be non-null, since contains is called on it directly. A backslash followed by
		// n becomes a real line break, and a backslash followed by a slash becomes a plain slash;
		// for example, a\/b shows as a/b.
		if (text.contains("\\n")) {
			text = text.replace("\\n", "\n");
		}

		if (text.contains("\\/")) {
			text = text.replace("\\/", "/");
		}

		return text;
	}

	static class ViewHolder {
		TextView title;
		LinearLayout container;

		LinearLayout subitemView;
		TextView subDesc;
		LinearLayout subPicContainer;
		ImageView pic;
	}
}
