/*
 * Supplies a ViewPager with one ImageView page per grade picture. instantiateItem builds a new
 * ImageView, passes the picture's resolved URL to the image loader for it, and adds it to the
 * container. The view itself is returned as the page key, so isViewFromObject compares by identity
 * and destroyItem removes that same view. Views are created fresh on each instantiation rather
 * than reused.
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
import cn.solrira.bean.HotelGradeItem;

import java.util.ArrayList;

public class GradePicPagerAdapter extends PagerAdapter {

    private Context context;
    private LayoutInflater inflater;
    private ViewPager.LayoutParams layoutParams;
    private ArrayList<HotelGradeItem.HotelGradePic> pictures = new ArrayList<HotelGradeItem.HotelGradePic>();

    public GradePicPagerAdapter(Context context,ArrayList<HotelGradeItem.HotelGradePic> pictures) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.pictures = pictures;
        layoutParams = new ViewPager.LayoutParams();
        layoutParams.width = ViewPager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewPager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getCount() {
        // A null or empty list reports zero pages, so the pager never asks for a position.
        if (pictures != null && pictures.size() > 0){
            return pictures.size();
        }
        return 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned from instantiateItem is the page view itself, so reference equality is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return  createPageView(container,position);
    }

    public View createPageView(ViewGroup container, int position) {

        ImageView simpleDraweeView = new ImageView(context);
        simpleDraweeView.setLayoutParams(layoutParams);

        // The position must index into pictures. The picture path goes through the banner URL
        // resolver before it reaches the loader.
        ImageLoaderUtils.displayImage(ImageUrlResolver.resolveBannerUrl(context,pictures.get(position).getPicture()),simpleDraweeView);

        // PagerAdapter requires the page to be attached here; destroyItem detaches it again.
        container.addView(simpleDraweeView, layoutParams);
        return simpleDraweeView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // This cast holds because createPageView returns the View as the page key.
        container.removeView((View) object);
    }

}
