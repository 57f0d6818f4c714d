/*
 * Handler for CollectWeiActivity whose dispatchMessage does nothing for codes 1, 2 or any other,
 * and runs no posted Runnables.
 */
package cn.galletra.activity;

import android.os.Handler;
import android.os.Message;

class CollectWeiHandler extends Handler {
    final CollectWeiActivity activity;

    CollectWeiHandler(CollectWeiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dispatchMessage(Message msg) {
        switch (msg.what) {
        case 1:
            break;
        case 2:
            break;
        default:
            break;
        }

    }
}
