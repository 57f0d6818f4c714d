/*
 * Toggles the push message switch on each click and turns the push agent off or on to match.
 * Turning the switch off disables push only when the device is already registered; turning it on
 * always enables push.
 */
package cn.galletra.activity;

import android.view.View;

import cn.galletra.application.GalletraApplication;

import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;

class SettingPushToggleClickListener implements View.OnClickListener{
    final SettingoffActivity activity;

    SettingPushToggleClickListener(SettingoffActivity activity) {
        this.activity = activity;
    }
	@Override
	public void onClick(View v) {
		PushAgent mPushAgent = PushAgent.getInstance((GalletraApplication)
		           activity.getApplicationContext()); 
		if (activity.messageSwitch.isSelected()) {
            activity.messageSwitch.setSelected(false);
            // The stored message flag is set to the opposite of the switch's new selected state,
            // and the other branch does the same.
            activity.settingsStore.setMessageEnabled(true);
            if (UmengRegistrar.isRegistered(activity)) {
                mPushAgent.disable();
            }
        } else {
            activity.messageSwitch.setSelected(true);
            activity.settingsStore.setMessageEnabled(false);
            mPushAgent.enable();
        }
	}
}
