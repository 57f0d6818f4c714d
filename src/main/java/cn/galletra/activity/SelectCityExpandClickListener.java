/*
 * Closes the city picker with the activity's closing animation when the bound view is clicked.
 */
package cn.galletra.activity;

import android.view.View;

class SelectCityExpandClickListener implements View.OnClickListener {
	final SelectCityActivity activity;

	SelectCityExpandClickListener(SelectCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finishWithAnim(true);
	}
}
