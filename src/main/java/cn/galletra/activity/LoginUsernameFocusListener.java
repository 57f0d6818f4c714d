/*
 * Shows the selected underline image below the phone number field while it has focus, and switches
 * back to the default underline once focus leaves.
 */
package cn.galletra.activity;

import android.view.View;

/**
 * 手机号码输入框焦点监听
 */
class LoginUsernameFocusListener implements View.OnFocusChangeListener {

    final LoginActivity activity;

    LoginUsernameFocusListener(LoginActivity activity) {
        this.activity = activity;
    }
	
	@Override
	public void onFocusChange(View v, boolean focused) {
		if (focused) {
			activity.phoneLine.setImageResource(R.drawable.login_line_select);
		} else {
			activity.phoneLine.setImageResource(R.drawable.login_line_defu);
		}
	}
	
}
