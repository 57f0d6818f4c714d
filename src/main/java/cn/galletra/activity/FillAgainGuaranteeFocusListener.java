/*
 * When its field gains focus, the re-guarantee screen's showSelectedLine is given hideLine3;
 * losing focus returns early and changes nothing.
 */
package cn.galletra.activity;

import android.view.View;

class FillAgainGuaranteeFocusListener implements View.OnFocusChangeListener {

    final FillAgainGuaranteeActivity activity;

    FillAgainGuaranteeFocusListener(FillAgainGuaranteeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            return;
        }
        activity.showSelectedLine(activity.hideLine3);
    }

}
