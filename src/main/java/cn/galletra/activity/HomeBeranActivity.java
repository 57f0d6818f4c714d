/*
 * Opens the ad page whose URL comes in the "url" extra, in a WebView under a header with a back
 * button. The loading view is shown in initViews and hidden right after loadUrl is called, not
 * when the page finishes. JavaScript is enabled and a WebViewClient is set after the load has
 * started.
 */
package cn.galletra.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import cn.galletra.activity.widget.LoadingPartView;

/**
 * 首页ad 点击
 */
public class HomeBeranActivity extends SuperActivity {
	private WebView webView;
	private LoadingPartView loadingView;
	private String url;

	@Override
	public void initLayout() {

		this.setContentView(R.layout.homeberan);
	}

	@Override
	public void initData() {
		// Expects the intent to carry extras; the URL is passed straight to loadUrl.
		url = getIntent().getExtras().getString("url");
	}

	@Override
	public void initViews() {
		loadingView = (LoadingPartView) findViewById(R.id.horu_room_down_loading_view);
		webView = (WebView) findViewById(R.id.webview);
		findViewById(R.id.img_header_back).setOnClickListener(this);
		((TextView) findViewById(R.id.tv_header_text)).setText("精彩活动");
		loadingView.showLoading();
	}

	@Override
	public void initListeners() {
		webView.loadUrl(url);
		loadingView.hideLoading();
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new HomeBannerWebViewClient(this));
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.img_header_back:
			finishWithAnim(true);
			break;
		}
	}
}
