/*
 * On a photo delete, drops the stored path and sends message 4 with the cell view, so the handler
 * can clear that cell's image.
 */
package cn.galletra.activity;

import android.os.Message;
import android.view.View;

import cn.galletra.activity.widget.adapter.PictureAdapter2;

class PictureUpableRemoveListener implements PictureAdapter2.OnPictureDeleteListener {
	final PictureUpableHotelType activity;
	
	
	PictureUpableRemoveListener(PictureUpableHotelType activity) {
		this.activity = activity;
	}

	@Override
	public void onPictureDelete(int position, View view) {
		// The path is removed under the position of the deleted cell.
		activity.photoPaths.remove(position);
		// The view change goes through the handler, like the other upload events.
		Message msg = activity.handler.obtainMessage();
		msg.obj = view;
		msg.what = 4;
		activity.handler.sendMessage(msg);
	}
	
}
