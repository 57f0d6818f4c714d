/*
 * Swaps the underline image under RegisterActivity's password field: the selected line while it
 * has focus, and the default line when focus leaves.
 */
package cn.galletra.activity;

import android.view.View;

class PasswordFocusListener implements View.OnFocusChangeListener {
    final RegisterActivity activity;

    PasswordFocusListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.passwordLine.setImageResource(R.drawable.login_line_select);
        } else {
            activity.passwordLine.setImageResource(R.drawable.login_line_defu);
        }
    }
}
