/*
 * Hosts any web page whose title and URL come from the intent. An optional "flag" extra shows an
 * extra header button with its own listener. A close button and a chrome client are wired through
 * helper classes. Both the header back button and the system back key go back through the WebView
 * history first and finish the activity only when there is no page to return to.
 */
package cn.galletra.activity;

import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galletra.activity.widget.LoadingPartView;
import cn.solrira.util.AppUtils;

public class HolidayProductsActivity extends SuperActivity {
	WebView webView;
	String url;
	String title;
	TextView titleView;
	/**
	 * Set only in initData; controls whether the extra header button is shown and given a
	 * listener.
	 */
	private boolean hasFlag = false;
	private TextView phoneButton;

	// 标题栏控件
	LoadingPartView loadingView;
	ImageView backButton;

	private TextView closeButton;

	String extraText;

	Handler handler = new HolidayProductsHandler(this);
	@Override
	public void initData() {
		title = getIntent().getStringExtra("title");
		url = getIntent().getStringExtra("url");
		// hasExtra checks only that the key is present, so a "flag" with any value, even false,
		// sets hasFlag.
		if (getIntent().hasExtra("flag")){
			hasFlag = true;
		}
	}

	@Override
	public void initLayout() {
		setContentView(R.layout.holiday_productsl_layout);
	}

	@Override
	public void initViews() {
		loadingView = (LoadingPartView) findViewById(R.id.hollday_loading_view);
		backButton = (ImageView) findViewById(R.id.img_header_back);
		titleView = (TextView) findViewById(R.id.tv_header_text);
		closeButton = (TextView) findViewById(R.id.tv_header_right);
		closeButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.holiday_close_selector));
		closeButton.setVisibility(View.VISIBLE);
		titleView.setText(title);
		phoneButton = (TextView) findViewById(R.id.tv_header_phone);
		phoneButton.setBackgroundResource(R.drawable.title_right_image);
		if (hasFlag){
			phoneButton.setVisibility(View.VISIBLE);
		}
		webView = (WebView) findViewById(R.id.webview_detail);
		webView.setHorizontalScrollBarEnabled(false);
		// Images load automatically on KitKat and newer; on older versions automatic image loading
		// is switched off here.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			webView.getSettings().setLoadsImagesAutomatically(true);
		} else {
			webView.getSettings().setLoadsImagesAutomatically(false);
		}
		// Offline, the WebView is hidden and the loading view shows the list error text instead.
		if (!AppUtils.isNetworkAvailable(this)) {
			loadingView.setVisibility(View.VISIBLE);
			webView.setVisibility(View.GONE);
			loadingView.showError(R.string.hotel_list_error);
		} 
		webView.loadUrl(url);
		webView.getSettings().setJavaScriptEnabled(true);
		// The bridge is exposed to pages under the name "andler" only on API 17 and newer.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			webView.addJavascriptInterface(new JsBridge(), "andler");
		}
		webView.setWebViewClient(new HolidayProductsWebViewClient(this));
	}

	@Override
	public void initListeners() {
		backButton.setOnClickListener(this);
		webView.setWebChromeClient(new HolidayProductsChromeClient(this));
		closeButton.setOnClickListener(new HolidayProductsReloadClickListener(this));
		if (hasFlag){
			phoneButton.setOnClickListener(new HolidayProductsShareClickListener(this));
		}
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.img_header_back:
			goBackOrClose();
			break;
		}

	}

	private void goBackOrClose() {

		// Walks back through pages opened inside the WebView before leaving the screen.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			finishWithAnim(true);
		}

	}
	/**
	 * Declares no methods, so pages get no callable functions from it.
	 */
	class JsBridge {// 与html交互

	}

	@Override
	public void onBackPressed() {
		goBackOrClose();
	}
}
