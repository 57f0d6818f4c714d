package cn.galletra.activity.widget;

import android.os.Handler;
import android.os.Message;

/**
 * Dismisses the popup once its exit animation has ended.
 */
class OptionPopupDismissHandler extends Handler {
	final ReturnCaseTypePopup popup;

	OptionPopupDismissHandler(ReturnCaseTypePopup popup) {
		this.popup = popup;
	}

	@Override
	public void handleMessage(Message msg) {
		popup.dismiss();
	}
}
