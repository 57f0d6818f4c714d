/*
 * Shows page-load progress in the holiday products title bar. Once loading completes, it replaces
 * the progress text with the page title that onReceivedTitle captured.
 */
package cn.galletra.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.galletra.util.Logger;

class HolidayProductsChromeClient extends WebChromeClient {

    final HolidayProductsActivity activity;

    HolidayProductsChromeClient(HolidayProductsActivity activity){
        this.activity=activity;
    }

    /**
     * 获取webView当前加载网页的进度
     */
    public void onProgressChanged(WebView view, int newProgress) {
        activity.titleView.setText("页面加载中 ... " + newProgress + "%");
        if (newProgress == 100) {
            // Titles longer than nine characters are cut to their first ten plus "...". For
            // example, a 12-character title shows ten characters and then the ellipsis.
            if (activity.title.length() > 9) {
                activity.titleView.setText(activity.title.substring(0, 10)+"...");
            } else {
                activity.titleView.setText(activity.title);
            }
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        Logger.debug("Roomly", "HTML---title:" + title);
        activity.title = title;
    }
}
