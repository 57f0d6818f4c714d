/*
 * Drives the withdrawal screen's resend countdown. Message 1 ticks once a second, lowering
 * countdownSeconds and updating the button text; at zero it posts 2 to reset the count to 60 and
 * restore the button. Message 3 disables the button with the limit text.
 */
package cn.galletra.activity;

import android.os.Handler;
import android.os.Message;

class FillCashWithdrawalHandler extends Handler{
    
    final FillCashWithdrawalActivity activity;

    FillCashWithdrawalHandler(FillCashWithdrawalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.isFinishing()) {
            return;
        }

        switch (msg.what) {
            case 1:
                // Example: from 60 the first tick leaves 59 and shows it; 59 delayed ticks later
                // the count reaches 0 and message 2 is posted instead of another delay.
                activity.countdownSeconds--;
                // This is checked on every tick, so message 3 is posted each second while
                // pendingValue stays at 3.
                if(activity.pendingValue == 3)
                {
                    activity.handler.sendEmptyMessage(3);
                }
                
                if (activity.countdownSeconds == 0) {
                    activity.handler.sendEmptyMessage(2);
                } else {
                    activity.handler.sendEmptyMessageDelayed(1, 1000);
                    activity.sendCodeView.setText(activity.countdownSeconds + "秒后\n重新获取");
                }
                break;
            case 2:
                activity.countdownSeconds = 60;
                // At the SMS limit the button stays locked with its limit text.
                if (activity.pendingValue == 3) {
                    break;
                }
                activity.sendCodeView.setText("获取验证码");
                activity.sendCodeView.setSelected(false);
                break;
            case 3:
                activity.sendCodeView.setSelected(true);
                activity.sendCodeView.setEnabled(false);
                activity.sendCodeView.setText("短信上限");
                break;
            default:
                break;
        }
    }

}
