/*
 * Updates the keyword screen on the handler's thread: it shows labels and pages on success, or an
 * error view. Messages are dropped once the activity is finishing.
 */
package cn.galletra.activity;

import android.os.Handler;
import android.os.Message;

class KeyWordHandler extends Handler {
    final KeyWordActivity activity;

    KeyWordHandler(KeyWordActivity context) {
        this.activity = context;
    }

    @Override
    public void handleMessage(android.os.Message msg) {
        if (activity.isFinishing())
            return;

        switch (msg.what) {
            case 1:
                activity.loadingView.hide();
                // Labels and fragments are built from the same name list, so label N lines up with
                // page N. KeyWordPageChangeListener relies on this.
                activity.showLabels(activity.keyWordManager.getKeyWordNames());
                activity.initFragments(activity.keyWordManager.getKeyWordNames());
                break;

            case 3:
                activity.loadingView.showError(R.string.network_no_link);
                break;

            case 2:
                activity.loadingView.showError(R.string.data_error_anomaly);
                break;
        }
    }
}
