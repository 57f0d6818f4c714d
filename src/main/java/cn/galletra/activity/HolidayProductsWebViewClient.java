/*
 * Keeps holiday product navigation inside the activity's WebView and reports order outcomes to the
 * activity's handler. Links carrying jump=7 post what 1, and links carrying jump=8 post what 2,
 * before the link is loaded. A load error swaps the WebView for the loading view's error. Each
 * finished page runs a script and gets automatic image loading switched on.
 */
package cn.galletra.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.galletra.util.Logger;

class HolidayProductsWebViewClient extends WebViewClient {

    final HolidayProductsActivity activity;

    HolidayProductsWebViewClient(HolidayProductsActivity activity){
        this.activity=activity;
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.contains("jump=7")) {
            Logger.debug("Roomly", url + "url+:::下单成功");
            activity.handler.sendEmptyMessage(1);
        } else if (url.contains("jump=8")) {
            activity.handler.sendEmptyMessage(2);
            Logger.debug("Roomly", url + "url+:::下单失败");
        }
        // Loading the URL here and returning true keeps every link in this WebView.
        view.loadUrl(url);// 设置查看内嵌的URL
        Logger.debug("Roomly", url + "--->内部连接");
        return true;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        activity.loadingView.setVisibility(View.VISIBLE);
        activity.webView.setVisibility(View.GONE);
        activity.loadingView.showError(R.string.hotel_list_error);
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    public void onPageFinished(WebView view, String url) {
        // Calls show on the page's window.andler object with the value of the banner_img element.
        activity.webView.loadUrl("javascript:window.andler.show(document.getElementById('banner_img').value);");
        // If image loading was turned off, it is turned back on once any page finishes.
        if (!activity.webView.getSettings().getLoadsImagesAutomatically()) {
            activity.webView.getSettings().setLoadsImagesAutomatically(true);
        }
    }
}
