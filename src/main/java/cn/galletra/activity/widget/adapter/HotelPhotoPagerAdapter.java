/*
 * Pages through hotel photos in a ViewPager, building one ImageView when the pager asks for a page
 * and removing it when the page is dropped. Each page's getPicbig value is passed through
 * ImageUrlResolver.resolveLargeImageUrl before ImageLoaderUtils.displayImage loads it. The photo
 * list is the caller's own, kept by reference.
 */
package cn.galletra.activity.widget.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.galletra.activity.widget.ImageLoaderUtils;
import cn.galletra.util.ImageUrlResolver;
import cn.solrira.bean.HotelDetailPhotoListItem;

import java.util.ArrayList;

/**
 * 酒店详情图片列表适配器
 */
public class HotelPhotoPagerAdapter extends PagerAdapter {

	private Context context;
	private ArrayList<HotelDetailPhotoListItem> photos;
	private LayoutInflater inflater;
	private ViewPager.LayoutParams layoutParams;

	public HotelPhotoPagerAdapter(Context context, ArrayList<HotelDetailPhotoListItem> photos) {
		super();
		
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.photos = photos;
		// One LayoutParams object, WRAP_CONTENT in both directions, is shared by every page
		// created.
		this.layoutParams = new ViewPager.LayoutParams();
		
		layoutParams.width = ViewPager.LayoutParams.WRAP_CONTENT;
		layoutParams.height = ViewPager.LayoutParams.WRAP_CONTENT;
	}

	@Override
	public int getCount() {
		return this.photos != null && this.photos.size() > 0 ? this.photos.size() : 0;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Identity comparison works because instantiateItem returns the page view itself as the
		// key object.
		return view == object;
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView photo = new ImageView(context);
		
		photo.setLayoutParams(layoutParams);
		
        String imgUrl = ImageUrlResolver.resolveLargeImageUrl(context, photos.get(position).getPicbig());
        
        ImageLoaderUtils.displayImage(imgUrl, photo);
		container.addView(photo, layoutParams);
		
		return photo;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The cast requires the container to be the ViewPager that created the page.
		ViewPager view = (ViewPager)container;      
		view.removeView((View)object);  		
	}

}
