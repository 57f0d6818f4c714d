/*
 * Swaps line3's image on the forgot-password screen as its field's focus changes:
 * login_line_select while focused and login_line_defu after focus leaves, marking the active
 * field.
 */
package cn.galletra.activity;

import android.view.View;

class ForgetPassWordThirdFocusListener implements View.OnFocusChangeListener {
    final ForgetPassWordActivity activity;
    ForgetPassWordThirdFocusListener(ForgetPassWordActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus){
            activity.line3.setImageResource(R.drawable.login_line_select);
        }else{
            activity.line3.setImageResource(R.drawable.login_line_defu);
        }
    }
    
}
