/*
 * Receives the gender picked in GenderPopupWindow, logs it and shows the string unchanged in
 * UpdatePsersonActivity's sexView.
 */
package cn.galletra.activity;

import cn.galletra.activity.widget.GenderPopupWindow;
import cn.solrira.util.AppUtils;

/** 选性别 */
class CityPickListener implements GenderPopupWindow.OnGenderSelectedListener {

    final UpdatePsersonActivity activity;

    CityPickListener(UpdatePsersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGenderSelected(String gender) {
        AppUtils.logDebug("选择了" + gender);
        activity.sexView.setText(gender);
    }
}
