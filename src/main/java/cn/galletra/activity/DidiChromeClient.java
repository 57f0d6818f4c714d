/*
 * Shows WebView load progress on the taxi screen's title, then hides the loading view and restores
 * the app name at 100.
 */
package cn.galletra.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class DidiChromeClient extends WebChromeClient {

    final DidiTaxiActivity activity;

    DidiChromeClient(DidiTaxiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        activity.setTitle("页面加载中 ... " + progress + "%");
        // Activity progress runs from 0 to 10000, so a WebView progress of 45 is set as 4500.
        activity.setProgress(progress * 100);
        if (progress == 100) {
            activity.loadingView.hide();
            activity.setTitle(R.string.app_name);
        }
    }

}
