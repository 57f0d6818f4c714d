/*
 * Click listener that closes MyHotelPictureActivity by calling finish() on it when its view is
 * tapped.
 */
package cn.galletra.activity;

import android.view.View;

class MyHotelPictureCloseListener implements View.OnClickListener {
	final MyHotelPictureActivity activity;
	
	
	MyHotelPictureCloseListener(MyHotelPictureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
}
