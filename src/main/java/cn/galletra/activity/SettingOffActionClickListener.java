/*
 * Starts the settings screen's cache-clearing flow when the bound view is clicked.
 */
package cn.galletra.activity;

import android.view.View;

class SettingOffActionClickListener implements View.OnClickListener{
    final SettingoffActivity activity;

    SettingOffActionClickListener(SettingoffActivity activity) {
        this.activity = activity;
    }
	@Override
	public void onClick(View v) {
		activity.clearCache();
	}
}
