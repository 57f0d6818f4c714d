/*
 * Flips the flow switch's selected state on each click and saves the same new value to the
 * settings store, so the switch and the stored setting change together.
 */
package cn.galletra.activity;

import android.view.View;

class SettingOptionToggleClickListener implements View.OnClickListener{
    final SettingoffActivity activity;

    SettingOptionToggleClickListener(SettingoffActivity activity) {
        this.activity = activity;
    }
	@Override
	public void onClick(View v) {
		if (activity.flowSwitch.isSelected()) {
            activity.flowSwitch.setSelected(false);
            activity.settingsStore.setFlowEnabled(false);
        } else {
            activity.flowSwitch.setSelected(true);
            activity.settingsStore.setFlowEnabled(true);
        }
	}

}
