/*
 * Applies upload events to photo cells, keyed by msg.what from the upload listeners. 1 sets
 * progress, 2 swaps the cell's layout for its progress bar, and 3 hides the bar and offers to
 * replace the image with the server message shown. 4 clears a deleted cell, 5 hides the bar after
 * success, and 6 offers to retry a failed upload. The class overrides dispatchMessage, so messages
 * never reach handleMessage.
 */
package cn.galletra.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import cn.galletra.activity.PictureUpableHotelType.UploadHolder;
import cn.galletra.activity.widget.ScaleImageView;
import cn.solrira.util.AppUtils;

class PictureUploadHandler extends Handler {
	final PictureUpableHotelType activity;
	
	
	PictureUploadHandler(PictureUpableHotelType activity) {
		this.activity = activity;
	}

	@Override
	public void dispatchMessage(Message msg) {
		View v;
		UploadHolder b ;
		switch (msg.what) {
		case 1:
			int progress = msg.arg1;
			v = (View) msg.obj;
			// Case 1 looks up the bar in the cell view each time, so obj must be the cell view and
			// not a holder.
			ProgressBar pb = (ProgressBar) v.findViewById(R.id.img_pro);
			AppUtils.logDebug("进度条>>>>>>>" + progress);
			pb.setProgress(progress);
			break;
		case 2:
			b = (UploadHolder) msg.obj;
			LinearLayout ll = (LinearLayout) b.view.findViewById(R.id.linearLayout1);
			ll.setVisibility(View.GONE);
			ProgressBar pb1 = b.progressBar;
			pb1.setVisibility(View.VISIBLE);
			break;
		case 3:
			b = activity.new UploadHolder();
			b = (UploadHolder) msg.obj;
			ProgressBar pb2 = (ProgressBar) b.view.findViewById(R.id.img_pro);
			pb2.setVisibility(View.GONE);
			activity.showReplaceDialog(b.message, "更换图片", b.view);
			break;
		case 4:
			View v1 = (View) msg.obj;
			LinearLayout LL = (LinearLayout) v1.findViewById(R.id.linearLayout1);
			ScaleImageView iv = (ScaleImageView) v1.findViewById(R.id.picture_Image);
			iv.setImageDrawable(null);
			LL.setVisibility(View.GONE);
			break;
		case 5:
			b = (UploadHolder) msg.obj;
			ProgressBar pb5 = (ProgressBar) b.view.findViewById(R.id.img_pro);
			pb5.setVisibility(View.GONE);
			break;
		case 6:
			b = (UploadHolder) msg.obj;
			// Error codes 1, 2 and 3 each show their own retry message; any other code shows no
			// dialog.
			if (b.errorCode == 1) {
				activity.showReplaceDialog("图片上传超时", "重新上传", b.view);
			} else if (b.errorCode == 2) {
				activity.showReplaceDialog("图片上传异常", "重新上传",b.view);
			} else if(b.errorCode ==3){
				activity.showReplaceDialog("与服务器连接异常", "重新上传",b.view);
			}
			break;
		}
	}
	
}
