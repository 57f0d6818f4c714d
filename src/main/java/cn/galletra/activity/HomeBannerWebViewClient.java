/*
 * Redirects every link tapped in the home banner's WebView to a WonderfulActivity, passing the URL
 * as activity_url.
 */
package cn.galletra.activity;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.solrira.util.AppUtils;

class HomeBannerWebViewClient  extends WebViewClient {

    final HomeBeranActivity activity;

    HomeBannerWebViewClient(HomeBeranActivity activity){
        this.activity=activity;
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        AppUtils.logDebug(url+"---");
        Intent intent  = new Intent(activity, WonderfulActivity.class);
        intent.putExtra("activity_url", url);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        // Returning true stops the banner page itself from navigating.
        return true;
    }
}
