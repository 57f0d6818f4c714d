package cn.galletra.activity;

import android.content.Intent;
import android.view.View;

import cn.galletra.activity.widget.HotelDetaiBigImagViewPager;

import java.util.ArrayList;

/**
 * Page listener of HotelPictureActivity's picture pager: keeps the "n/total" text and the
 * see-more row in step with the page, and opens HotelImageActivity when paged past the end.
 */
class HotelPicturePageListener implements HotelDetaiBigImagViewPager.PagerEndListener {

	final HotelPictureActivity activity;
	final ArrayList<String> pictures;

	HotelPicturePageListener(HotelPictureActivity activity, ArrayList<String> pictures) {
		this.activity = activity;
		this.pictures = pictures;
	}

	@Override
	public void onPageEnd(int position) {
		activity.pageNumText.setText((position + 1) + "/" + pictures.size());
		if (position == pictures.size() - 1) {
			activity.seeMoreLayout.setVisibility(View.VISIBLE);
		} else {
			activity.seeMoreLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onPageEndScroll(int position, float positionOffset, int positionOffsetPixels) {
		// Only the first scroll past the end opens the photo list; result 101 resets the count.
		activity.resultState++;
		if (activity.resultState == 1) {
			Intent intent = new Intent(activity, HotelImageActivity.class);
			activity.application.getHotelPhotoManager().setType(activity.hotelId);
			activity.startActivityForResultWithAnim(intent, 101, true);
		}
	}
}
