/*
 * Shows a taxi web page in a WebView with JavaScript, DOM storage and automatic image loading
 * enabled, and a loading state view. Loading starts in initListeners: a refresh runnable is posted
 * to the loading view, and a location request is made with a listener bound to this activity. The
 * chrome client, web client, full-screen listener and reload button each get a helper bound to
 * this activity. onDestroy empties the handler's queue.
 */
package cn.galletra.activity;

import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import cn.galletra.activity.widget.LoadingStateView;
import cn.galletra.manager.LocationManager;

/**
 * 滴滴打车页面
 * 
 */
public class DidiTaxiActivity extends SuperActivity {

	WebView webView; // 滴滴打车显示的主view
	Handler handler = new DidiHandler(this); // 消息处理
	private LocationManager taxiManager; // 定位管理类
	LoadingStateView loadingView; // 缺省页面
	double longitude; // 用户经度
	double latitude; // 用户纬度

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_diditaxi);
		// Fetched here because loadTaxiInfo depends on it, and loadTaxiInfo runs from
		// initListeners.
		taxiManager = application.getLocationManager();
	}

	@Override
	public void initData() {
		
	}

	// 定位后加载滴滴打车的webView
	final void loadTaxiInfo() {
		taxiManager.requestLocation(new DidiLocationListener(this));
	}

	@Override
	public void initViews() {
		findViewById(R.id.img_header_back).setOnClickListener(this);
		TextView title = (TextView) findViewById(R.id.tv_header_text);
		title.setText("滴滴打车");
		loadingView = (LoadingStateView) findViewById(R.id.loading_view);
		webView = (WebView) findViewById(R.id.web_view);
		webView.getSettings().setLoadsImagesAutomatically(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.setWebChromeClient(new DidiChromeClient(this));
		webView.setWebViewClient(new DidiWebViewClient(this));
		loadingView.setFullScreenListener(new DidiSearchClickListener(this));
		findViewById(R.id.txt_reloadweb).setOnClickListener(new DidiReloadClickListener(this));
	}

	@Override
	public void initListeners() {
		// The refresh runnable is posted first, then the location request is made.
		startLoading();
		loadTaxiInfo();
	}
	
	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.img_header_back:
			finishWithAnim(true);
			break;
		}
	}

	private void startLoading() {
		// Posting queues the runnable on the UI thread, so it runs after the current setup work
		// finishes.
		loadingView.post(new DidiRefreshRunnable(this));
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Passing null removes every pending callback and message on this handler, so none runs
		// after destruction.
		handler.removeCallbacksAndMessages(null);
	}
}
