/*
 * Handler that dismisses a SortPopupWindow2 on every message it receives, whatever its what value
 * or contents.
 */
package cn.galletra.activity.widget;

import android.os.Handler;
import android.os.Message;

class DismissHandler extends Handler {

    DismissHandler(SortPopupWindow2 sortpopupwindow2) {
        super();
        target = sortpopupwindow2;
    }

    @Override
    public void handleMessage(Message message) {
        target.dismiss();
    }

    final SortPopupWindow2 target;
}
