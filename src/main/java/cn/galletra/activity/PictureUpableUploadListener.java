/*
 * When a photo cell is chosen for upload and the network check passes, records its position as
 * uploadId and starts a new UploadTask.
 */
package cn.galletra.activity;

import android.view.View;

import cn.galletra.activity.widget.adapter.PictureAdapter2;

class PictureUpableUploadListener implements PictureAdapter2.OnPictureSelectListener {
	final PictureUpableHotelType activity;
	
	
	PictureUpableUploadListener(PictureUpableHotelType activity) {
		this.activity = activity;
	}

	@Override
	public void onPictureSelect(int position, View view) {
		if(activity.checkNetwork(activity, true)){
			activity.uploadId = position;
			activity.new UploadTask().start();
		}
	}
	
}
