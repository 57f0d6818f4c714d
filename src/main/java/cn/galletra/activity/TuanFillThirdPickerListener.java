/*
 * Closes the picker tied to hideLine3 on the fill-order screen when its view is clicked.
 */
package cn.galletra.activity;

import android.view.View;

class TuanFillThirdPickerListener implements View.OnClickListener {
	final TuanFillOrdersActivity activity;

	TuanFillThirdPickerListener(TuanFillOrdersActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.closePicker(activity.hideLine3);
	}
}
