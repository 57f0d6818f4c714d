/*
 * Starts a new location request through the activity when the reload view is clicked.
 */
package cn.galletra.activity;

import android.view.View;

/**
 * 重新定位点击
 *
 */
class SelectCityReloadClickListener implements View.OnClickListener {
    final SelectCityActivity activity;

    SelectCityReloadClickListener(SelectCityActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {
		activity.requestLocation();
	}
}
