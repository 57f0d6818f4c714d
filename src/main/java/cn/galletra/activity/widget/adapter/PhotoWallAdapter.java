/*
 * Lists hotel photo groups, one row per HotelPhotoItem. Each row has a month/day label, a
 * room-type label and an embedded NoScrollGridView of the item's pictures. Each bind gives the
 * row's grid a new PhotoGridAdapter and a PhotoWallItemClickListener holding that item. That
 * listener opens the picture screen through the static context field set by the constructor.
 */
package cn.galletra.activity.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.galletra.activity.R;
import cn.galletra.activity.widget.NoScrollGridView;
import cn.solrira.bean.HotelPhotoItem;

import java.util.ArrayList;

public class PhotoWallAdapter extends BaseAdapter {

	/**
	 * Static, so it holds the context of the most recently constructed adapter;
	 * PhotoWallItemClickListener reads it.
	 */
	static Context context;
	private static PhotoGridAdapter gridAdapter = null;
	private ArrayList<HotelPhotoItem> photos=new ArrayList<HotelPhotoItem>();
	private LayoutInflater inflater;

	public PhotoWallAdapter(Context context, ArrayList<HotelPhotoItem> photos) {
		this.context = context;
		this.photos = photos;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return photos == null ? 0 : photos.size();
	}

	@Override
	public Object getItem(int position) {
		return photos == null ? null : photos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PhotoWallHolder holder = null;
		HotelPhotoItem photo = photos.get(position);
		if (convertView == null) {
			holder = new PhotoWallHolder();
			convertView = inflater.inflate(R.layout.photo_list_wall_item, null);
			holder.dateText = (TextView) convertView.findViewById(R.id.rz_time);
			holder.roomTypeText = (TextView) convertView
					.findViewById(R.id.room_type);
			holder.photoGrid = (NoScrollGridView) convertView
					.findViewById(R.id.photo_wall_gridview);
			convertView.setTag(holder);
		} else {
			holder = (PhotoWallHolder) convertView.getTag();
		}
		// getRztm must split on "-" into at least three parts: a value "A-B-C" is shown as "B月", a
		// line break and "C日".
		String[] temp = photo.getRztm().split("-");
		holder.dateText.setText(temp[1] + "月\n" + temp[2] + "日");
		holder.roomTypeText.setText(photo.getXinghao());
		// A new grid adapter is made on every bind, so a recycled grid shows this item's pictures.
		holder.photoGrid.setAdapter(new PhotoGridAdapter(context, photo.getPics()));
		holder.photoGrid.setOnItemClickListener(
		//分别把每个grid实例和其Item的监听事件进行绑定
				new PhotoWallItemClickListener(this,photo));
		return convertView;
	}

	/**
	 * Caches the row's two labels and its picture grid as the row view's tag.
	 */
	class PhotoWallHolder {
		public TextView dateText;
		public TextView roomTypeText;
		public NoScrollGridView photoGrid;
	}

}
