/*
 * Swaps line4's image on the forgot-password screen as its field's focus changes:
 * login_line_select while focused and login_line_defu after focus leaves, marking the active
 * field.
 */
package cn.galletra.activity;

import android.view.View;

class ForgetPassWordFourthFocusListener implements View.OnFocusChangeListener {
    final ForgetPassWordActivity activity;
    ForgetPassWordFourthFocusListener(ForgetPassWordActivity activity) {
        this.activity = activity;
    }
    
    
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus){
            activity.line4.setImageResource(R.drawable.login_line_select);
        }else{
            activity.line4.setImageResource(R.drawable.login_line_defu);
        }
    }
}
