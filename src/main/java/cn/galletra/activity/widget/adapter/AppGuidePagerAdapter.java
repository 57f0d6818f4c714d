/*
 * Gives a ViewPager a fixed list of page views. Each position shows the view at that index, and
 * the view itself serves as the page key. A destroyed page is only detached, so the same instance
 * can be attached again later.
 */
package cn.galletra.activity.widget.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages of AppVectoringActivity's guide: serves the given prebuilt page views in order.
 */
public class AppGuidePagerAdapter extends PagerAdapter {

	private List<View> pages;

	public AppGuidePagerAdapter(List<View> pages) {
		this.pages = pages;
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Identity comparison works because instantiateItem returns the page view itself.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(pages.get(position));
		return pages.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
