/*
 * Maps intro messages to page reveals. What 1, 2 and 3 call the matching revealPage method on the
 * start screen, and any other code is ignored.
 */
package cn.galletra.activity;

import android.os.Handler;
import android.os.Message;

class HomeStartHandler extends Handler {

    final HomeStartActivity activity;

    HomeStartHandler(HomeStartActivity activity){
        this.activity=activity;
    }

    @Override
    public void dispatchMessage(Message msg) {
        // dispatchMessage is overridden directly, so messages run without any finishing check.
        switch (msg.what) {
            case 1:
                activity.revealPage1();
                break;
            case 2:
                activity.revealPage2();
                break;
            case 3:
                activity.revealPage3();
                break;
            default:
        }
    }

}
