/*
 * Routes links inside WonderfulActivity's WebView and keeps its back and forward buttons in step.
 * A link with jump=1 opens a hotel detail, one fixed jump=2 address closes the screen, and jump=5
 * opens a hotel search. Anything else is loaded in the same WebView.
 */
package cn.galletra.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.solrira.bean.WonderfulBean;
import cn.galletra.util.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

class WonderfulWebViewClient extends WebViewClient {
    final WonderfulActivity activity;

    WonderfulWebViewClient(WonderfulActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        Logger.log("HotelApp", url + "url>>>>>>>>>>>>>>>");

        // The tail from the first '&' on, '&' included, is URL-decoded. For example,
        // "...?jump=1&id=5" gives "&id=5". With no '&', the substring starts at the length and
        // yields "".
        if (url.contains("jump=1")) {
            String temp = "";
            try {
                int amp = url.indexOf("&");
                temp = URLDecoder.decode(url.substring(amp < 0 ? url.length() : amp), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            Logger.log("HotelApp", temp + ">>>>>>>>>>>>>>>");
            WonderfulBean bean = activity.parseBean(temp);
            activity.openHotelDetail(bean);
        } else if (url.equals("http://m.travel.example/topic/index_bak.php?jump=2&os=0")) {
            activity.finishWithAnim(true);
        } else if (url.contains("jump=5")) {
            String temp = "";
            try {
                int amp = url.indexOf("&");
                temp = URLDecoder.decode(url.substring(amp < 0 ? url.length() : amp), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            activity.openHotelSearch(temp);
        } else {
            view.loadUrl(url);
            Logger.log("HotelApp", url + "--->内部连接");
        }
        // Returning true stops the WebView from loading the URL itself; the last branch loads it
        // explicitly.
        return true;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        activity.showToast((activity.getString(R.string.sorry_wonderfu) + description));
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        // History updates and page starts both refresh back and forward from canGoBack and
        // canGoForward, so the buttons track each navigation.
        activity.backLeftButton.setEnabled(activity.webView.canGoBack());
        activity.preButton.setEnabled(activity.webView.canGoForward());
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        activity.backLeftButton.setEnabled(activity.webView.canGoBack());
        activity.preButton.setEnabled(activity.webView.canGoForward());
    }

}
