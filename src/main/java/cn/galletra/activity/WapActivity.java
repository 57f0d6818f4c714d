/*
 * Opens a fixed site home page in a WebView with JavaScript and automatic image loading on. Chrome
 * and view clients built with this activity are attached, and the back button finishes with
 * animation.
 */
package cn.galletra.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

public class WapActivity extends SuperActivity {

	private WebView webView;

	@Override
	public void initLayout() {
		this.setContentView(R.layout.wap_activity_layout);
	}

	@Override
	public void initData() {
	}

	@Override
	public void initViews() {
		this.findViewById(R.id.img_header_back).setOnClickListener(this);
		((TextView) (this.findViewById(R.id.tv_header_text))).setText("m.travel.example");
		webView = (WebView) this.findViewById(R.id.web_view);
		// The load starts before the clients below are attached. loadHomePage turns JavaScript on
		// itself before calling loadUrl, so the first page runs with scripts enabled.
		loadHomePage();
		webView.getSettings().setLoadsImagesAutomatically(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebChromeClient(new WapChromeClient(this));
		webView.setWebViewClient(new WapWebViewClient(this));

	}

	private void loadHomePage() {
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl("http://m.travel.example");
	}

	@Override
	public void initListeners() {

	}

	@Override
	public void onClickEvent(View view) {
		switch (view.getId()) {
		case R.id.img_header_back:
			finishWithAnim(true);
			break;
		}
	}
}
