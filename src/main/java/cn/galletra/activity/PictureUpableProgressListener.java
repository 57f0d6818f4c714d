/*
 * Forwards photo upload progress to the activity's handler as messages, which PictureUploadHandler
 * turns into view changes. onStart sizes the cell's progress bar and sends message 2 with an
 * UploadHolder. onProgress sends message 1 with the progress in arg1 and the cell view in obj.
 */
package cn.galletra.activity;

import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;

import cn.galletra.activity.PictureUpableHotelType.UploadHolder;
import cn.galletra.upload.PhotoUploader;

class PictureUpableProgressListener implements PhotoUploader.UploadProgressListener {
	final PictureUpableHotelType activity;
	
	
	PictureUpableProgressListener(PictureUpableHotelType activity) {
		this.activity = activity;
	}

	@Override
	public void onStart(long max, boolean isUpload, View v) {
		// When isUpload is false, nothing is sent.
		if (isUpload) {
			Message msg = this.activity.handler.obtainMessage();
			ProgressBar pb = (ProgressBar) v.findViewById(R.id.img_pro);
			pb.setMax((int) max);
			UploadHolder b = this.activity.new UploadHolder();
			b.progressBar = pb;
			b.view = v;
			msg.what = 2;
			msg.obj = b;
			this.activity.handler.sendMessage(msg);
		}
	}

	@Override
	public void onProgress(int progress, long max, View v) {
		Message msg = activity.handler.obtainMessage();
		msg.arg1 = progress;
		msg.what = 1;
		msg.obj = v;
		activity.handler.sendMessage(msg);
	}
	
}
