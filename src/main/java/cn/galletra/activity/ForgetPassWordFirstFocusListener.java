/*
 * Swaps line1's image on the forgot-password screen as its field's focus changes:
 * login_line_select while it has focus and login_line_defu once focus leaves, so the active field
 * stands out.
 */
package cn.galletra.activity;

import android.view.View;

class ForgetPassWordFirstFocusListener implements View.OnFocusChangeListener {
    
    final ForgetPassWordActivity activity;
    
    ForgetPassWordFirstFocusListener(ForgetPassWordActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus){
            activity.line1.setImageResource(R.drawable.login_line_select);
        }else{
            activity.line1.setImageResource(R.drawable.login_line_defu);
        }
    }
    
    
}
