package cn.galletra.activity.widget;

import android.os.Handler;
import android.os.Message;

/**
 * Dismisses the sort popup on any message, sent once its exit animation ends.
 */
class SortDismissHandler extends Handler {
	final SortPopup popup;

	SortDismissHandler(SortPopup popup) {
		this.popup = popup;
	}

	public void handleMessage(Message message) {
		popup.dismiss();
	}
}
