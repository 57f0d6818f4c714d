/*
 * Swaps the underline image under RegisterActivity's confirm-password field: the selected line
 * while the field has focus, and the default line once focus leaves.
 */
package cn.galletra.activity;

import android.view.View;

class ConfirmPasswordFocusListener implements View.OnFocusChangeListener {
    final RegisterActivity activity;

    ConfirmPasswordFocusListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.confirmPasswordLine.setImageResource(R.drawable.login_line_select);
        }else {
            activity.confirmPasswordLine.setImageResource(R.drawable.login_line_defu);
        }
    }
}
