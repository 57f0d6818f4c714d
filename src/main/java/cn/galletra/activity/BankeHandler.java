/*
 * Handles BankeActivity's messages unless the activity is finishing: message 1, posted by
 * BankeHomeRequestCallback after new data arrives, refreshes the czHome adapter and ends the
 * list's load-more footer, and other codes are ignored.
 */
package cn.galletra.activity;

import android.os.Handler;
import android.os.Message;

@SuppressWarnings("unused")
class BankeHandler extends Handler {
    final BankeActivity activity;

    BankeHandler(BankeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        if (activity.isFinishing()) {
            return;
        }

        switch (msg.what) {
            case 1:
                activity.czHomeAdapter.notifyDataSetChanged();
                activity.listView.stopLoadMore();
                break;
        }
    }

}
