/*
 * Drives the verification-code button on the forgot-password screen with a one-second message
 * loop. What 1 is one tick: it lowers countdownSeconds and reschedules itself until zero, then
 * posts what 2 to reset the button. What 3 locks the button at the SMS limit.
 */
package cn.galletra.activity;

import android.os.Handler;
import android.os.Message;

class ForgetPasswordHandler extends Handler {

    final ForgetPassWordActivity activity;
    ForgetPasswordHandler(ForgetPassWordActivity activity){
        this.activity=activity;
    }

    public void handleMessage(Message message) {
        if (!activity.isFinishing()) {
            switch (message.what) {
                case 1:
                    activity.countdownSeconds--;
                    // countdown counts sends, so at 3 every tick also posts what 3 to keep the
                    // button locked.
                    if (activity.countdown == 3) {
                        activity.handler.sendEmptyMessage(3);
                    }
                    if (activity.countdownSeconds == 0) {
                        activity.handler.sendEmptyMessage(2);
                    } else {
                        // Worked trace: the first tick after a send turns 60 into 59 and shows
                        // 59秒后 on two lines. When the value is 1, the next tick reaches 0 and
                        // posts what 2 instead of rescheduling.
                        activity.handler.sendEmptyMessageDelayed(1, 1000);
                        activity.authCodeButton.setText(activity.countdownSeconds + "秒后\n重新获取");
                    }
                    break;
                case 3:
                    activity.authCodeButton.setSelected(true);
                    activity.authCodeButton.setEnabled(false);
                    activity.authCodeButton.setText("短信上限");
                    break;
                case 2:
                    // Restores the full 60 seconds for the next send.
                    activity.countdownSeconds = 60;
                    // At the SMS limit the button stays locked with its limit text.
                    if (activity.countdown == 3) {
                        break;
                    }
                    activity.authCodeButton.setText("获取验证码");
                    activity.authCodeButton.setSelected(false);
                    break;
            }
        }

    }

}
