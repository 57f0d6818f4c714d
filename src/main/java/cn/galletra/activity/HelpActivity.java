/*
 * Shows the help center web page in a WebView under a header with a back button. initViews shows
 * the loading view and finds the views. initListeners configures the WebView, starts loading the
 * page and hides the loading view at once, without waiting for the page to finish.
 */
package cn.galletra.activity;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cn.galletra.activity.widget.LoadingPartView;

/**
 * 帮助中心
 */
public class HelpActivity extends SuperActivity {
    private WebView webView;
    private LoadingPartView loadingView;

    @Override
    public void initLayout() {
        this.setContentView(R.layout.help_center_layout);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        loadingView = (LoadingPartView) findViewById(R.id.horu_room_down_loading_view);
        loadingView.showLoading();
        findViewById(R.id.img_header_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_header_text)).setText("帮助中心");
        webView = (WebView) findViewById(R.id.web_view);
    }

    @Override
    public void initListeners() {
        initWebSettings();
        // Hidden right after loadUrl is called, not when the page finishes.
        loadingView.hideLoading();
    }

    private void initWebSettings() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(true);
        // Wide viewport plus overview mode makes the page fit the screen width at first, with zoom
        // controls to enlarge it.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setSavePassword(true);
        webSettings.setSaveFormData(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setGeolocationDatabasePath("/data/data/org.itri.html5webview/databases/");
        webSettings.setDomStorageEnabled(true);
        webView.requestFocus();
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webView.loadUrl("http://m.travelsite.example/helper/index.php");
        // Set after loadUrl, so the client handles the links the user follows later.
        webView.setWebViewClient(new HelpWebViewClient());
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.img_header_back:
                finishWithAnim(true);
                break;
        }
    }

    private class HelpWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Each followed link is loaded in this same WebView; returning true tells the WebView
            // that the navigation is already handled.
            view.loadUrl(url);
            loadingView.hideLoading();
            return true;
        }
    }
}
