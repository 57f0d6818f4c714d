/*
 * Shows a grid of Iimage entries, each with a network picture, a hotel name and a picture count.
 * The constructor computes one item height from the screen width. getView then forces every
 * picture view to that height, so all cells come out the same height. Images load through the
 * ImageLoader taken from ImageLoaderManager.
 */
package cn.galletra.activity.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.galletra.activity.R;
import cn.solrira.bean.Iimage;
import cn.galletra.util.DensityUtil;
import cn.galletra.util.ImageLoaderManager;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;

public class PictureAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ImageLoader imageLoader;
	private Context context;
	private ArrayList<Iimage> items=new ArrayList<Iimage>();
	boolean visible=true;

	private int screenWidth;
	private int itemHeight;
	
	public PictureAdapter(Context context,ArrayList<Iimage> items) {
		this.inflater = LayoutInflater.from(context);
		this.imageLoader=ImageLoaderManager.getInstance(context).getImageLoader();
		this.context=context;
		this.items=items;
		screenWidth=this.context.getResources().getDisplayMetrics().widthPixels;
		// Screen width minus 30dp, halved. With a 1080px screen at density 3, 30dp is 90px, so the
		// height is (1080 - 90) / 2 = 495px.
		itemHeight=(screenWidth-DensityUtil.dpToPx(this.context, 30.0F))/2;
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty.
		return items!=null&&items.size()>0?items.size():0;
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	public Iimage getItemAt(int index){
		return items.get(index);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PictureHolder holder=null;
		Iimage item = items.get(position);
		if (convertView == null) {
			holder = new PictureHolder();
			convertView = inflater.inflate(R.layout.picture_item, null);
			holder.picture = (NetworkImageView) convertView
					.findViewById(R.id.picture_Image);
			holder.hotelName = (TextView) convertView
					.findViewById(R.id.picture_tv);
			holder.countText = (TextView) convertView
					.findViewById(R.id.picture_count);
			convertView.setTag(holder);
		} else {
			holder = (PictureHolder) convertView.getTag();
		}
		holder.hotelName.setText(item.getHotelname());
		// The count is shown followed by "张".
		holder.countText.setText(item.getNums() + "张");
		holder.picture.setImageUrl(item.getPicture(), imageLoader);
		
		// The layout params from the inflated layout are changed and reapplied; only the height is
		// set, and the width stays as picture_item defines it.
		ViewGroup.LayoutParams layoutParams=holder.picture.getLayoutParams();
		layoutParams.height=itemHeight;
		holder.picture.setLayoutParams(layoutParams);
		return convertView;
	}

	/**
	 * Caches the cell's picture, name and count views as the cell's tag.
	 */
	class PictureHolder {
		NetworkImageView picture;
		TextView hotelName;
		TextView countText;
	}
}
