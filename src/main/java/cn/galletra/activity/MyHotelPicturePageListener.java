/*
 * Keeps MyHotelPictureActivity's current index and picture in step with the pager as pages change.
 * It then shows the picture's type and reason and asks the activity to refresh its picture info.
 */
package cn.galletra.activity;

import android.support.v4.view.ViewPager;

class MyHotelPicturePageListener implements ViewPager.OnPageChangeListener {
	final MyHotelPictureActivity activity;
	
	
	MyHotelPicturePageListener(MyHotelPictureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int index) {
		activity.currentIndex = index;
		activity.currentPic = activity.pics.get(index);
		String reason = activity.currentPic.getType();
		activity.hotelNameText.setText(reason);
		activity.reasonText.setText("原因："+ activity.currentPic.getYuanyin()); 
		activity.refreshPicInfo();
		// A null or empty type clears the name text; otherwise the reason line is written again.
		if (reason == null || reason.length() <= 0) {
			activity.hotelNameText.setText("");
		}else {
			activity.reasonText.setText("原因："+ activity.currentPic.getYuanyin()); 
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
	
}
