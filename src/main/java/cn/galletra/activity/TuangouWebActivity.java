/*
 * Shows a group-buy detail page in a WebView, with the URL, tip text and origin taken from intent
 * extras. A spinner runs until PageWebViewClient reports a finished page or an intercepted link,
 * and then the tip text appears. The header's right button opens TuangousmActivity and passes the
 * origin on as "name".
 */
package cn.galletra.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cn.galletra.activity.widget.LoadingPartView;

public class TuangouWebActivity extends SuperActivity {

	private WebView webView;
	private String url;
	private String tip;
	private LoadingPartView loadingView;
	private TextView tipView;
	private TextView rightView;
	private String defaultUrl = "http://m.travel.example";
	private String comeFrom;

	@Override
	public void initLayout() {
		this.setContentView(R.layout.tuangouhtm5);
	}

	@Override
	public void initData() {

		// Extras must be present; each of these three lines would throw if getExtras returned
		// null.
		url = getIntent().getExtras().getString("url");
		tip = getIntent().getExtras().getString("tip");
		comeFrom = getIntent().getExtras().getString("comefrom");
	}

	@Override
	public void initViews() {
		loadingView = (LoadingPartView) this.findViewById(R.id.horu_room_down_loading_view);
		tipView = (TextView) this.findViewById(R.id.tv);
		webView = (WebView) this.findViewById(R.id.web_view);
		this.findViewById(R.id.img_header_back).setOnClickListener(this);
		TextView headerView = (TextView) this.findViewById(R.id.tv_header_text);
		rightView = (TextView) this.findViewById(R.id.tv_header_right);
		rightView.setVisibility(View.VISIBLE);
		rightView.setText("团购说明");
		rightView.setOnClickListener(this);
		headerView.setText("团购详情");

		// Started before the page is loaded; only PageWebViewClient stops it.
		loadingView.startLoading();// 加载转圈圈
		tipView.setText(tip);
		initWebSettings();
	}

	private void initWebSettings() {
		WebSettings settings = webView.getSettings();

		settings.setBuiltInZoomControls(true); // 设置显示缩放按钮
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

		// Used together with overview mode, a wide viewport makes pages with wide layouts open
		// zoomed out to fit the screen width.
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);

		settings.setSavePassword(true);
		settings.setSaveFormData(true);
		settings.setJavaScriptEnabled(true);

		// enable navigator.geolocation
		settings.setGeolocationEnabled(true);
		settings.setGeolocationDatabasePath("/data/data/org.itri.html5webview/databases/");

		// enable Web Storage: localStorage, sessionStorage
		settings.setDomStorageEnabled(true);

		webView.requestFocus();
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

		webView.loadUrl(url);
		webView.setWebViewClient(new PageWebViewClient());
	}

	@Override
	public void initListeners() {

	}

	@Override
	public void onClickEvent(View view) {
		Intent intent;
		switch (view.getId()) {
		case R.id.img_header_back:
			finishWithAnim(true);
			break;
		case R.id.tv_header_right:

			intent = new Intent(this, TuangousmActivity.class);
			// The "comefrom" value travels on as "name", and TuangousmActivity sends it back to
			// the server as "comefrom".
			intent.putExtra("name", comeFrom);
			startActivityWithAnim(intent, true);
			break;
		}
	}

	/** WebView的监听事件 */
	private class PageWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			view.loadUrl(url);
			loadingView.stopLoading();// 加载完关闭转圈圈动画，显示界面
			tipView.setVisibility(View.VISIBLE);
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			loadingView.stopLoading();// 加载完关闭转圈圈动画，显示界面
			tipView.setVisibility(View.VISIBLE);
		}
	}

}
