/*
 * Plus button on the fill-order screen. It sends message 3, on which the handler raises the
 * quantity by one.
 */
package cn.galletra.activity;

import android.view.View;

class TuanFillIncreaseClickListener implements View.OnClickListener {
	final TuanFillOrdersActivity activity;

	TuanFillIncreaseClickListener(TuanFillOrdersActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.handler.sendEmptyMessage(3);
	}

}
