/*
 * Fills a grid with hotel pictures, loading each getBigpic URL into a Volley NetworkImageView
 * through a shared image loader. Each cell also gets a mark chosen by the picture's getShenhe
 * value. The three mark drawables are loaded once in the constructor and reused for every cell.
 * PhotoWallAdapter creates one of these adapters for each wall row it binds.
 */
package cn.galletra.activity.widget.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.galletra.activity.R;
import cn.solrira.bean.HotelPhotoItem.HotelPic;
import cn.galletra.util.ImageLoaderManager;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;

public class PhotoGridAdapter extends BaseAdapter {

	private ArrayList<HotelPic> pictures=new ArrayList<HotelPic>();
	private LayoutInflater inflater;
	private ImageLoader imageLoader;
	/**
	 * Loaded once per adapter, so the same Drawable instance is set as the background of many
	 * cells.
	 */
	private  Drawable defaultDrawable ,approvedDrawable,rejectedDrawable;
	
	public PhotoGridAdapter(Context context,ArrayList<HotelPic> pictures) {
		this.inflater = LayoutInflater.from(context);
		// Taken from ImageLoaderManager, so every cell of this adapter loads through the same
		// loader.
		this.imageLoader=ImageLoaderManager.getInstance(context).getImageLoader();
		defaultDrawable = context.getResources().getDrawable(R.drawable.chuangtu2);
		approvedDrawable =context.getResources().getDrawable(R.drawable.chuangtu1);
		rejectedDrawable = context.getResources().getDrawable(R.drawable.chuangtu3);
		this.pictures=pictures;
	}
	
	
	@Override
	public int getCount() {
		// A null list counts as empty.
		return pictures==null?0:pictures.size();
	}

	@Override
	public Object getItem(int position) {
		return pictures==null?null:pictures.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HotelPic pic=pictures.get(position);
		PhotoGridHolder holder=null;
		if (convertView == null) {
			holder = new PhotoGridHolder();
			convertView = inflater.inflate(
					R.layout.photo_list_wall_girdview_item, null);
			holder.picture = (NetworkImageView) convertView
					.findViewById(R.id.gird_view_item);
			holder.auditMark = (ImageView) convertView.findViewById(R.id.sh_img);
			convertView.setTag(holder);
		} else {
			holder = (PhotoGridHolder) convertView.getTag();
		}
		// NetworkImageView loads the URL through imageLoader; a recycled cell is simply pointed at
		// this picture's URL.
		holder.picture.setImageUrl(pic.getBigpic(), imageLoader);
		// "0" uses defaultDrawable, "-1" uses rejectedDrawable and "1" uses approvedDrawable. Any
		// other value leaves the mark the recycled cell had. getShenhe must be non-null, since
		// equals is called on it.
		if(pic.getShenhe().equals("0")){
			holder.auditMark.setBackgroundDrawable(defaultDrawable);
		}
		else if(pic.getShenhe().equals("-1")){
			holder.auditMark.setBackgroundDrawable(rejectedDrawable);
		}
		else if(pic.getShenhe().equals("1")){
			holder.auditMark.setBackgroundDrawable(approvedDrawable);
		}
		return convertView;
	}

	/**
	 * Caches the cell's image view and mark view as the cell's tag, for reuse by getView.
	 */
	class PhotoGridHolder {
		public NetworkImageView picture;
		public ImageView auditMark;
	}
}
