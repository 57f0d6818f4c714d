/*
 * Keeps link navigation inside the taxi WebView and reports load errors with a toast plus message
 * 4, which the handler turns into the error view.
 */
package cn.galletra.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class DidiWebViewClient extends WebViewClient {

    final DidiTaxiActivity activity;

    DidiWebViewClient(DidiTaxiActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        // True tells the WebView that the host handled the URL, so no outside browser opens.
        return true;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        activity.showToast("Oh no! " + description);
        activity.handler.sendEmptyMessage(4);
    }

}
