/*
 * Switches GalletraMain's message-button icon by unread state, ignoring messages once the activity
 * is finishing.
 */
package cn.galletra.activity;

import android.os.Handler;
import android.os.Message;

import cn.galletra.application.GalletraApplication;

class MainHandler extends Handler{

    final GalletraMain activity;

    MainHandler(GalletraMain activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (!activity.isFinishing()) {
            switch (msg.what) {
                case 1:
                    // Case 1 shows redIconNormal and case 2 shows redIconSelected. Each also
                    // writes the shared GalletraApplication.releaseBuild flag, which
                    // NetworkReceiver reads to replay the matching message.
                    activity.messageButton.setCompoundDrawablesWithIntrinsicBounds(null, activity.redIconNormal, null, null);
                    GalletraApplication.releaseBuild = true;
                    break;
                case 2:
                    activity.messageButton.setCompoundDrawablesWithIntrinsicBounds(null, activity.redIconSelected, null, null);
                    GalletraApplication.releaseBuild = false;
                    break;
                default:
                    break;
            }
        }
    }
}
