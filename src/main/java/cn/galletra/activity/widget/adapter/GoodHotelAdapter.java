/*
 * Binds GoodHotelItem entries to rows holding an image, a name and a title, and loads each picture
 * through the Universal Image Loader singleton with options built once in the constructor. setData
 * swaps in the caller's list by reference without redrawing, so callers follow it with
 * notifyDataSetChanged. getView reuses rows through a tagged ViewHolder and rebinds all three
 * views on every call, so a recycled row shows the current item.
 */
package cn.galletra.activity.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galletra.activity.R;
import cn.galletra.activity.widget.ImageLoaderUtils;
import cn.solrira.bean.GoodHotelItem;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Lists hotels with a picture, name and title; items stays null until setData is called, and
 * getCount reports zero until then.
 */
public class GoodHotelAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private ArrayList<GoodHotelItem> items;
	/**
	 * Built once from hotel_default_img and shared by every row's image request.
	 */
	private DisplayImageOptions defaultImage;

	public GoodHotelAdapter(Context context) {
		super();
		this.context = context;
		this.inflater =LayoutInflater.from(this.context);
		 defaultImage = ImageLoaderUtils.buildOptions(R.drawable.hotel_default_img, false, true);
	}

	public void setData(ArrayList<GoodHotelItem> items) {
		this.items = items;
	}


	@Override
	public int getCount() {
		return this.items != null && this.items.size() > 0 ? this.items.size()
				: 0;
	}

	@Override
	public Object getItem(int position) {
		// Unlike getCount, this has no null check, so it may only be called with a position below
		// getCount.
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();

			convertView = inflater.inflate(R.layout.good_hotel_item, null);
			holder.picture = (ImageView) convertView.findViewById(R.id.titel_img);
			holder.name = (TextView) convertView.findViewById(R.id.tv_titel);
			holder.desc = (TextView) convertView.findViewById(R.id.tv_des);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		GoodHotelItem item = items.get(position);
		// Called on every bind, recycled rows included, so the image view is pointed at the
		// current item's URL.
		ImageLoader.getInstance().displayImage(item.getPic(), holder.picture, defaultImage);
		holder.name.setText(item.getHotelname());
		holder.desc.setText(item.getTitle());

		return convertView;
	}

	class ViewHolder {
		ImageView picture;
		TextView name;
		TextView desc;
	}
}
