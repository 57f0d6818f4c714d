/*
 * Swaps the underline image under RegisterActivity's phone field: the selected line on focus, and
 * the default line when focus leaves.
 */
package cn.galletra.activity;

import android.view.View;

class PhoneFocusListener implements View.OnFocusChangeListener {
    final RegisterActivity activity;

    PhoneFocusListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.phoneLine.setImageResource(R.drawable.login_line_select);
        } else {
            activity.phoneLine.setImageResource(R.drawable.login_line_defu);
        }
    }
}
