/*
 * Closes the picker tied to hideLine2 when its view is clicked. The quantity steps close this same
 * picker.
 */
package cn.galletra.activity;

import android.view.View;

class TuanFillSecondPickerListener implements View.OnClickListener {
	final TuanFillOrdersActivity activity;

	TuanFillSecondPickerListener(TuanFillOrdersActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.closePicker(activity.hideLine2);
	}
}
