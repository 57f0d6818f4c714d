/*
 * Shows the order submit outcome on TuanFillOrdersConfirmActivity. Case 1 fills the summary views
 * from orderManager's result, cases 2 and 4 show errors with no retry, and case 3 shows an error
 * whose button submits again.
 */
package cn.galletra.activity;

import android.os.Handler;
import android.os.Message;

class TuanOrderConfirmHandler extends Handler {
	final TuanFillOrdersConfirmActivity activity;

	TuanOrderConfirmHandler(TuanFillOrdersConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(android.os.Message msg) {
		if (!activity.isFinishing()) {
			switch (msg.what) {
			case 1:
				activity.loadingView.hide();

				// The result is read from orderManager, not from the message, and cached on the
				// activity.
				activity.orderResult = activity.orderManager.getOrderResult();

				// The price gets a yuan sign prefix, while the quantity and total are shown as
				// returned.
				activity.roomNumView.setText("￥" + activity.orderResult.getPrice());
				activity.checkNumView.setText(activity.orderResult.getQuantity());
				activity.checkTotalView.setText(activity.orderResult.getTotal_fee());
				activity.hotelNameView.setText(activity.orderResult.getSubject());

				break;
			case 2:
				activity.loadingView.showError(R.string.tuan_fill_erreo_hide);
				break;

			case 3:
				activity.loadingView.showError(R.string.tuan_fill_erreo_hide,new TuanOrderConfirmRetryListener(this));
				break;
			case 4:
				activity.loadingView.showError(R.string.tuan_fill_erreo_hide_no_net);
				break;

			default:
				break;
			}
		}
	};
}
