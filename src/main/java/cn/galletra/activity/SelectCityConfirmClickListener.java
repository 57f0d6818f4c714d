/*
 * Returns the located city when the bound view is clicked; until a location result has set
 * locationCity, the click does nothing.
 */
package cn.galletra.activity;

import android.view.View;

class SelectCityConfirmClickListener implements View.OnClickListener {
	final SelectCityActivity activity;

	SelectCityConfirmClickListener(SelectCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.locationCity != null) {
			activity.returnLocationCity(activity.locationCity);
		}
	}
}
