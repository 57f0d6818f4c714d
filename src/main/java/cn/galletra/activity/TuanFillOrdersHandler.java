/*
 * Runs fill-order actions on the UI thread. Message 1 binds the order info, and 3 and 4 step the
 * quantity up or down by one.
 */
package cn.galletra.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 团购填单页面的handler
 * 
 */
class TuanFillOrdersHandler extends Handler {
	final TuanFillOrdersActivity activity;

	TuanFillOrdersHandler(TuanFillOrdersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(android.os.Message msg1) {
		if (!activity.isFinishing()) {
			switch (msg1.what) {
			case 1:
				activity.bindOrderInfo();
				break;

			case 3:// 增加数量
				// Each step first closes the hideLine2 picker. It then writes the new quantity
				// into roomNumEdit, and the buttons and total price are refreshed after that.
				activity.closePicker(activity.hideLine2);
				activity.quantity += 1;
				activity.roomNumEdit.setText(activity.quantity + "");
				activity.updateButtons();
				activity.updateTotalPrice();
				break;
			case 4:// 减少数量
				activity.closePicker(activity.hideLine2);
				activity.quantity -= 1;
				activity.roomNumEdit.setText(activity.quantity + "");
				activity.updateButtons();
				activity.updateTotalPrice();
				break;
			}
		}

	};
}
