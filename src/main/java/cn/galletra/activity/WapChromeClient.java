/*
 * Shows page-load progress in WapActivity's title and window progress.
 */
package cn.galletra.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WapChromeClient extends WebChromeClient {

    final WapActivity activity;

    WapChromeClient(WapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        activity.setTitle("页面加载中 ... " + newProgress + "%");
        // Progress from 0 to 100 is scaled by 100 to fit the window's 0 to 10000 range, so 45
        // becomes 4500. At 100 the title returns to the app name.
        activity.setProgress(newProgress * 100);
        if (newProgress == 100) {
            activity.setTitle(R.string.app_name);
        }
    }
}
