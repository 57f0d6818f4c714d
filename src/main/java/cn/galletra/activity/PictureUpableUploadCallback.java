/*
 * Turns upload results into handler messages for PictureUpableHotelType. A response whose isok is
 * "1" records the index in uploadedIndexes and sends message 5 to hide the progress bar. Any other
 * isok stores the server message in photoPaths under the index and sends message 3, which offers
 * to replace the image. An upload error sends message 6 with its code.
 */
package cn.galletra.activity;

import android.os.Message;
import android.view.View;

import cn.galletra.activity.PictureUpableHotelType.UploadHolder;
import cn.galletra.upload.PhotoUploader;
import cn.galletra.upload.UploadResponse;
import cn.solrira.util.AppUtils;

class PictureUpableUploadCallback implements PhotoUploader.UploadCallback {
	final PictureUpableHotelType activity;
	
	
	PictureUpableUploadCallback(PictureUpableHotelType activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(UploadResponse response, View v, int index) {
		// Only the exact string "1" counts as success; "0" or "true" take the failure branch.
		if (response.getIsok().equals("1")) {
			AppUtils.logDebug("成功的p－－" + index);
			activity.uploadedIndexes.add(index);
			AppUtils.logDebug("成功p Size－－" + activity.uploadedIndexes.size());
			Message msg = activity.handler.obtainMessage();
			UploadHolder b = activity.new UploadHolder();
			b.view = v;
			msg.obj = b;
			msg.what = 5;
			activity.handler.sendMessage(msg);
		} else {
			activity.photoPaths.put(index, response.getMsg());
			Message msg = activity.handler.obtainMessage();
			UploadHolder b = activity.new UploadHolder();
			b.message = response.getMsg();
			b.view = v;
			msg.obj = b;
			msg.what = 3;
			activity.handler.sendMessage(msg);
		}
	}

	@Override
	public void onError(int errorCode, View v) {
		Message msg = new Message();
		UploadHolder b = activity.new UploadHolder();
		b.errorCode = errorCode;
		b.view = v;
		msg.obj = b;
		msg.what = 6;
		activity.handler.sendMessage(msg);
	}
	
}
