/*
 * Handles messages for the holiday products page and ignores them once the activity is finishing.
 * Only what 1 is acted on, and it hides the back button.
 */
package cn.galletra.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class HolidayProductsHandler extends Handler {

    final HolidayProductsActivity activity;

    HolidayProductsHandler(HolidayProductsActivity activity){
        this.activity=activity;
    }

    public void handleMessage(Message msg) {
        if (!activity.isFinishing()) {
            switch (msg.what) {
                case 1:
                    activity.backButton.setVisibility(View.INVISIBLE);// 设置返回键隐藏失效
                    break;
            }
        }
    }

}
