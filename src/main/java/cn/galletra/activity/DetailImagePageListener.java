/*
 * Reacts to the end of the hotel image pager on TuangDetailActivity: scrolling past the last image
 * opens the image gallery once, and settling on a page shows the "see more" hint only on the last
 * image.
 */
package cn.galletra.activity;

import android.content.Intent;
import android.view.View;

import cn.galletra.activity.widget.HotelDetaiBigImagViewPager;

import java.util.ArrayList;

/**
 * 详情商家图片滑动监听器
 */
class DetailImagePageListener implements HotelDetaiBigImagViewPager.PagerEndListener {

	final TuangDetailActivity activity;
	final ArrayList images;

	DetailImagePageListener(TuangDetailActivity activity, ArrayList images) {
		this.activity = activity;
		this.images = images;
	}

	@Override
	public void onPageEndScroll(int position, float positionOffset, int positionOffsetPixels) {
		// The activity's counter rises on every end-scroll event; only the event that brings it to
		// 1 hands the hotel id to the photo manager and starts the gallery with request code 101,
		// and later events do nothing.
		activity.resultCode++;
		if (activity.resultCode == 1) {
			Intent intent = new Intent(activity, HotelImageActivity.class);
			activity.application.getHotelPhotoManager().setType(activity.hotelId);
			activity.startActivityForResultWithAnim(intent, 101, true);
		}
	}

	@Override
	public void onPageEnd(int position) {
		// With an empty list, size()-1 is -1, so no position matches and the hint stays hidden.
		if (position == images.size() - 1) {
			activity.seeMoreLayout.setVisibility(View.VISIBLE);
		} else {
			activity.seeMoreLayout.setVisibility(View.GONE);
		}
	}

}
