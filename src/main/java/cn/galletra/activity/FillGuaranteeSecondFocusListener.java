/*
 * On gaining focus, passes hideLine4 to the guarantee screen's highlightPanel; losing focus
 * returns early and leaves the highlight as it is.
 */
package cn.galletra.activity;

import android.view.View;

class FillGuaranteeSecondFocusListener implements View.OnFocusChangeListener {

    final FillGuaranteeActivity activity;

    FillGuaranteeSecondFocusListener(FillGuaranteeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            return;
        }
        activity.highlightPanel(activity.hideLine4);
    }

}
