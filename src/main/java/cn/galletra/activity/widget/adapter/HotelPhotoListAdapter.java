/*
 * Shows small hotel photos, one image per row, loaded through the Universal Image Loader from each
 * item's getPicsmall URL with options built once. The adapter owns its list: the constructor and
 * setPhotos copy entries into it, so a null argument leaves it empty and the caller's list can
 * change afterward without affecting it. Views are recycled through a tagged ViewHolder.
 */
package cn.galletra.activity.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.galletra.activity.R;
import cn.galletra.activity.widget.ImageLoaderUtils;
import cn.solrira.bean.HotelDetailPhotoListItem;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 图片列表
 */
public class HotelPhotoListAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private ArrayList<HotelDetailPhotoListItem> photos;
	private DisplayImageOptions defaultImage;

	public HotelPhotoListAdapter(Context context,
			ArrayList<HotelDetailPhotoListItem> photos) {
		super();
		this.context = context;
		// Allocated before copying, so photos is non-null from the start and getCount reports 0
		// for a null argument.
		this.photos = new ArrayList<HotelDetailPhotoListItem>();
		if (photos != null) {
			this.photos.addAll(photos);
		}
		this.inflater = LayoutInflater.from(this.context);

		defaultImage = ImageLoaderUtils.buildOptions(
				R.drawable.hotel_default_img, false, false);
	}

	public void setPhotos(ArrayList<HotelDetailPhotoListItem> photos) {
		// Replaces the contents instead of appending to them; callers still call
		// notifyDataSetChanged for the view to redraw.
		this.photos.clear();
		if (photos != null) {
			this.photos.addAll(photos);
		}
	}

	public int getCount() {
		return this.photos == null ? 0 : this.photos.size();
	}

	public Object getItem(int position) {
		return photos == null ? null : this.photos.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		HotelDetailPhotoListItem item = this.photos.get(position);

		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();

			convertView = inflater.inflate(
					R.layout.hotel_detail_photo_list_item, null);
			holder.photo = (ImageView) convertView
					.findViewById(R.id.hotel_photo_list_item);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		ImageLoader.getInstance().displayImage(item.getPicsmall(), holder.photo, defaultImage);

		return convertView;
	}

	class ViewHolder {
		public ImageView photo;
	}
}
