/*
 * Applies hotel search outcomes to MapPatternActivity on the handler's thread. Code 2 refreshes
 * the markers, codes 3 and 4 show the no-hotels or data-error message, and code 5 shows the
 * no-network message. Each of these cases dismisses the loading dialog.
 */
package cn.galletra.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 消息处理器
 */
class MapPatternMessageHandler extends Handler {
    final MapPatternActivity activity;

    MapPatternMessageHandler(MapPatternActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages are dropped if the activity is finishing or if loadingDialog or errorView is
        // still null.
        if (!this.activity.isFinishing() && this.activity.loadingDialog != null && this.activity.errorView != null) {
            switch (msg.what) {
                case 2:
                    this.activity.refreshMarkers();
                    this.activity.loadingDialog.dismiss();
                    break;
                case 3:
                    // page steps back by one, e.g. 3 to 2, only when the failed request was a
                    // load-more.
                    if (this.activity.loadingMore) {
                        this.activity.page--;
                    }
                    this.activity.loadingDialog.dismiss();
                    this.activity.errorView.showMessage(R.string.hotel_list_null, 3);
                    break;
                case 4:
                    if (this.activity.loadingMore) {
                        this.activity.page--;
                    }
                    this.activity.loadingDialog.dismiss();
                    this.activity.errorView.showMessage(R.string.data_error_anomaly, 3);
                    break;
                case 5:
                    // Unlike codes 3 and 4, code 5 leaves page unchanged.
                    this.activity.loadingDialog.dismiss();
                    this.activity.errorView.showMessage(R.string.network_no_link, 3);
                    break;
            }
        }
    }
}
