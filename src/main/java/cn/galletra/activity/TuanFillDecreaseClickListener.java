/*
 * Minus button on the fill-order screen. It sends message 4, on which the handler lowers the
 * quantity by one.
 */
package cn.galletra.activity;

import android.view.View;

class TuanFillDecreaseClickListener implements View.OnClickListener {
	final TuanFillOrdersActivity activity;

	TuanFillDecreaseClickListener(TuanFillOrdersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.handler.sendEmptyMessage(4);
	}

}
