/*
 * Updates the home banner's page dots from the count that HomeResultCallback sends with what 3.
 */
package cn.galletra.activity;

import android.os.Handler;
import android.os.Message;

class MainMessageHandler extends Handler {

    final MainActivity_new activity;

    MainMessageHandler(MainActivity_new activity) {
        this.activity = activity;
    }

    @Override
    public void dispatchMessage(Message msg) {
        switch (msg.what) {
            case 3:
                int count = (Integer) msg.obj;
                activity.updateDots(count);
                break;
        }
    }
}
