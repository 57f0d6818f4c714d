/*
 * On gaining focus, passes hideLine5 to the guarantee screen's highlightPanel; losing focus
 * returns early and leaves the highlight as it is.
 */
package cn.galletra.activity;

import android.view.View;

class FillGuaranteeThirdFocusListener implements View.OnFocusChangeListener {

    final FillGuaranteeActivity activity;

    FillGuaranteeThirdFocusListener(FillGuaranteeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            return;
        }
        activity.highlightPanel(activity.hideLine5);
    }

}
