/*
 * Turns a list of UpableOrderItem picture entries into adapter-view rows, each with an image, a
 * name, a hint and select and delete icons. Entries whose isImag field is 2 are drawn as type
 * entries without a picture URL. Other entries get a loaded picture only when getSh returns -1.
 * Taps on the two icons go through PictureSelectClickListener and PictureDeleteClickListener back
 * to the callbacks registered on this adapter, together with the row position and the row's root
 * view.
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
import cn.galletra.activity.widget.ScaleImageView;
import cn.galletra.activity.widget.waterfall.ImageFetcher;
import cn.solrira.bean.UpableOrderItem;
import cn.galletra.util.DensityUtil;

import java.util.ArrayList;

public class PictureAdapter2 extends BaseAdapter {
	private ArrayList<UpableOrderItem.PicturesItem> pictures = new ArrayList<UpableOrderItem.PicturesItem>();
	private LayoutInflater inflater;
	private Context context;
	private ImageFetcher imageLoader;

	@Override
	public Object getItem(int position) {
		return getPicture(position);
	}
	/**
	 * The list passed in replaces the empty initial list and is kept by reference. The
	 * ImageFetcher passed in is the one every row uses to load its picture.
	 */
	public PictureAdapter2(Context context, ArrayList<UpableOrderItem.PicturesItem> pics,ImageFetcher imageLoader) {

		this.imageLoader = imageLoader;
		new ImageFetcher(context, 240);
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.pictures = pics;
	}

	@Override
	public int getCount() {
		// A null list and an empty list both mean zero rows.
		return pictures != null && pictures.size() > 0 ? pictures.size() : 0;
	}

	public UpableOrderItem.PicturesItem getPicture(int position) {
		return pictures.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// The entry is read before the view is prepared, so position must index the current list.
		UpableOrderItem.PicturesItem picture = pictures.get(position);
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.picture_type_item, null);
			holder.pictureView = (ScaleImageView) convertView.findViewById(R.id.picture_Image);
			holder.pictureNameView = (TextView) convertView.findViewById(R.id.picture_tv);
			holder.selectIcon = (ImageView) convertView.findViewById(R.id.img_sc);
			holder.deleteIcon = (ImageView) convertView.findViewById(R.id.img_del);
			holder.hintView = (TextView) convertView.findViewById(R.id.pictuer_txt);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// A type entry hides the hint and shows the enable-type value as its name. loadImage is
		// called with a null source in place of a picture URL.
		if (picture.isImag==2) {
			System.out.println("有一个type");
			holder.hintView.setVisibility(View.GONE);
			holder.pictureNameView.setText(picture.getEnableTypes_values());
			imageLoader.loadImage(null, holder.pictureView);

		} else {
			// Any other entry is drawn only when getSh is -1. In that case the image is sized to
			// 200dp square through DensityUtil before loading, and the hint becomes visible. With
			// any other value nothing in the row is set, so a recycled row keeps what the previous
			// entry drew.
			if (picture.getSh() == -1) {
				holder.pictureView.setImageHeight(DensityUtil.dip2px(context, 200.0F));
				holder.pictureView.setImageWidth(DensityUtil.dip2px(context, 200.0F));
				imageLoader.loadImage(picture.getPic(), holder.pictureView);
				holder.pictureNameView.setText(picture.getSheshi_name());
				holder.hintView.setVisibility(View.VISIBLE);
				
			}
		}

		// New listeners are attached on every bind so that recycled icons report the current
		// position and row view, not those of an earlier entry.
		holder.selectIcon.setOnClickListener(new PictureSelectClickListener(this, position, convertView));
		holder.deleteIcon.setOnClickListener(new PictureDeleteClickListener(this, position, convertView));

		
		

		return convertView;
	}

	/**
	 * Read directly by the two click listener classes, so each must be set before its icon can be
	 * tapped.
	 */
	OnPictureSelectListener selectListener;
	OnPictureDeleteListener deleteListener;

	public void setOnPictureSelectListener(OnPictureSelectListener listener) {
		this.selectListener = listener;
	}

	public void setOnPictureDeleteListener(OnPictureDeleteListener listener) {
		
		this.deleteListener = listener;
	}
	public interface OnPictureDeleteListener {
		void onPictureDelete(int position,View view);
	}

	public interface OnPictureSelectListener {
		void onPictureSelect(int position,View view);
	}

	class ViewHolder {
		ScaleImageView pictureView;
		TextView pictureNameView;
		TextView hintView;
		ImageView selectIcon;
		ImageView deleteIcon;
	}

}
