/*
 * Shows the selected underline image below the password field while it has focus, and switches
 * back to the default underline once focus leaves.
 */
package cn.galletra.activity;

import android.view.View;

/**
 * 密码输入框焦点监听
 */
class LoginPasswordFocusListener implements View.OnFocusChangeListener {

    final LoginActivity activity;

    LoginPasswordFocusListener(LoginActivity activity) {
        this.activity = activity;
    }
	
	@Override
	public void onFocusChange(View v, boolean focused) {
		if (focused) {
			activity.passwordLine.setImageResource(R.drawable.login_line_select);
		} else {
			activity.passwordLine.setImageResource(R.drawable.login_line_defu);
		}
	}
	
}
