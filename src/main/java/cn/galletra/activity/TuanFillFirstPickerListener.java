/*
 * Closes the picker tied to hideLine1 on the fill-order screen when its view is clicked.
 */
package cn.galletra.activity;

import android.view.View;

class TuanFillFirstPickerListener implements View.OnClickListener {
	final TuanFillOrdersActivity activity;

	TuanFillFirstPickerListener(TuanFillOrdersActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.closePicker(activity.hideLine1);
	}

}
