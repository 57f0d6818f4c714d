/*
 * Keeps navigation inside the activity's WebView: every requested URL is loaded in the same view
 * and reported as handled.
 */
package cn.galletra.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WapWebViewClient extends WebViewClient {

	final WapActivity activity;

	WapWebViewClient(WapActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
