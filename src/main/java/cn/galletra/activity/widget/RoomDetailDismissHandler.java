/*
 * Handler that dismisses its RoomDetailPopup on any message; the popup posts one when its exit
 * animation ends.
 */
package cn.galletra.activity.widget;

import android.os.Handler;
import android.os.Message;

class RoomDetailDismissHandler extends Handler {
	final RoomDetailPopup popup;

	RoomDetailDismissHandler(RoomDetailPopup popup) {
		this.popup = popup;
	}

	public void handleMessage(Message message) {
		popup.dismiss();
	}
}
