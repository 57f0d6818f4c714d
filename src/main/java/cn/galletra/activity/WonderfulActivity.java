/*
 * Hosts a campaign page in a WebView with a back, forward and refresh toolbar and a share button.
 * The URL from "activity_url" always gets "noshowbackbar=1" added. Protected helpers turn
 * '&'-separated key=value strings into a hotel search launch (through SearchParamsManager) or into
 * a WonderfulBean filled by reflective setters for a hotel detail launch. Pressing back steps
 * through web history before it leaves the screen.
 */
package cn.galletra.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galletra.activity.widget.ShareHelper;
import cn.galletra.manager.bean.KeyWordSearchParam;
import cn.galletra.util.LocationDefaults;
import cn.galletra.util.Logger;
import cn.solrira.bean.WonderfulBean;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Set;

public class WonderfulActivity extends SuperActivity {

	private ImageView backButton;
	WebView webView;
	private String url;
	ImageView backLeftButton;
	ImageView preButton;
	private ImageView refreshButton;
	String titleText;

	TextView titleView;

	private TextView rightView;

	private cn.galletra.manager.SearchParamsManager searchManager;

	@Override
	public void initLayout() {
		this.setContentView(R.layout.wonderful_layout);
	}

	@Override
	public void initData() {
		searchManager = application.getContextManager();
		url = getIntent().getStringExtra("activity_url");
		// Requires the extra to be present. "p?a=1" becomes "p?a=1&noshowbackbar=1", "p" becomes
		// "p?noshowbackbar=1", and a URL that already has the flag is left unchanged.
		if (!url.contains("noshowbackbar=1")) {
			url += (url.contains("?") ? "&" : "?") + "noshowbackbar=1";
		}

		titleText = getIntent().getStringExtra("titname");
		iconUrl = getIntent().getStringExtra("iconUrl");

		Logger.log("Hotelapp", url + "--->外部连接");
	}

	@Override
	public void initViews() {
		backButton = (ImageView) this.findViewById(R.id.img_header_back);
		titleView = (TextView) this.findViewById(R.id.tv_header_text);

		titleView.setText(titleText);

		TextView collectView = (TextView) this.findViewById(R.id.tv_header_collect);
		collectView.setVisibility(View.GONE);

		rightView = (TextView) this.findViewById(R.id.tv_header_right);

		backLeftButton = (ImageView) this.findViewById(R.id.back_left_btn);
		preButton = (ImageView) this.findViewById(R.id.pre_btn);
		refreshButton = (ImageView) this.findViewById(R.id.refresh_btn);

		backLeftButton.setOnClickListener(this);
		preButton.setOnClickListener(this);
		// A new WebView has no history, so both history buttons start disabled.
		backLeftButton.setEnabled(false);
		preButton.setEnabled(false);

		refreshButton.setOnClickListener(this);

		webView = (WebView) this.findViewById(R.id.webview_detail);
		webView.setHorizontalScrollBarEnabled(false);
		webView.getSettings().setLoadsImagesAutomatically(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl(url);
		webView.setWebViewClient(new WonderfulWebViewClient(this));

	}

	@Override
	public void initListeners() {
		initListeners3();
	}

	private void initListeners3() {
		backButton.setOnClickListener(this);
		rightView.setOnClickListener(this);

		webView.setWebChromeClient(new WonderfulChromeClient(this));
	}

	@Override
	public void onClickEvent(View view) {
		switch (view.getId()) {
		case R.id.img_header_back:
			finishWithAnim(true);
			break;
		case R.id.tv_header_right:
			share();
			break;
		case R.id.back_left_btn:
			// The guard makes a click at either end of the history do nothing.
			if (webView.canGoBack()) {
				webView.goBack();
			}
			break;
		case R.id.pre_btn:
			if (webView.canGoForward()) {
				webView.goForward();
			}
			break;
		case R.id.refresh_btn:
			webView.reload();
			break;
		}
	}

	private void share() {
		String shareContent = getResources().getString(R.string.hotel_share);
		String shareTitle = getResources().getString(R.string.hotel_share_title);

		String webUrl = LocationDefaults.hotelUrlTemplate;
		// After initData the URL always contains '?', so appending "&share=1" keeps it a valid
		// query string.
		String web = url + "&share=1";
		shareContent = "我从示例App中给你分享" + titleText + "活动";
		ShareHelper.share(this, titleText, shareContent, iconUrl, web);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Comes from the "iconUrl" extra and is used only as the share image.
	 */
	private String iconUrl;
	String shareTitle;

	protected void openHotelSearch(String url) {
		// Pieces that do not split into exactly two parts are dropped, such as "flag" or "a=1=2".
		// A later duplicate key overwrites an earlier one, and values are not URL-decoded. In
		// "s?name=A&cityid=3" the first key is "s?name", so "name" is missing and its getter below
		// returns null.
		String[] splitArr = url.split("&");
		HashMap<String, String> map = new HashMap<String, String>();
		for (int i = 0; i < splitArr.length; i++) {
			String[] aa = splitArr[i].split("=");
			if (aa.length == 2) {
				map.put(aa[0], aa[1]);
			}
		}
		KeyWordSearchParam keyWordParam = new KeyWordSearchParam();
		keyWordParam.setParamId(map.get("mapbarid"));
		keyWordParam.setParamName(map.get("name"));
		keyWordParam.setParamKey("mapbarid");
		keyWordParam.setTab("1");
		searchManager.setLocationAndKeyword(keyWordParam);
		searchManager.setExtraTag(map.get("cityname"));
		searchManager.setSearchCityId(map.get("cityid"));
		Intent intent = new Intent(this, SearchHotelResultActivity.class);
		intent.putExtra("qudao", map.get("zn_qudao"));
		startActivityWithAnim(intent, true);
	}

	protected void openHotelDetail(WonderfulBean bean) {
		if (checkNetwork(this, true)) {
			Intent intent = new Intent(this, HotelDetailActivity.class);
			intent.putExtra("hotel_name", bean.getHotelname());
			intent.putExtra("hotel_id", bean.getId());
			intent.putExtra("qudao", bean.getZn_qudao());
			startActivityWithAnim(intent, true);
		}
	}

	protected WonderfulBean parseBean(String url) {
		WonderfulBean bean = null;
		String[] splitArr = url.split("&");
		HashMap<String, String> map = new HashMap<String, String>();
		for (int i = 0; i < splitArr.length; i++) {
			String[] aa = splitArr[i].split("=");

			if (aa.length == 2) {
				System.out.println(aa[0] + "  " + aa[1]);
				map.put(aa[0], aa[1]);
			}
		}

		try {

			// newInstance needs an accessible no-argument constructor; if creation fails, the
			// catch below returns null.
			Class clazz = Class.forName("cn.solrira.bean.WonderfulBean");

			bean = (WonderfulBean) clazz.newInstance();

			Field field = null;

			Set<String> keys = map.keySet();

			for (String fieldName : keys) {
				try {
					// Keys with no declared field of the same name are skipped.
					field = clazz.getDeclaredField(fieldName);
				} catch (Exception e) {
					continue;
				}

				// "hotelname" becomes "setHotelname". The setter is looked up with the field's
				// type but always called with a String. A missing setter or a non-String field
				// throws into the outer catch, which ends the loop and leaves the bean partly
				// filled. Because HashMap order is unspecified, which keys were already set at
				// that point can vary.
				String firstLetter = fieldName.substring(0, 1).toUpperCase();

				String setMethodName = "set" + firstLetter
						+ fieldName.substring(1);

				Method method = clazz.getDeclaredMethod(setMethodName,
						field.getType());
				method.invoke(bean, map.get(fieldName));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return bean;
	}

	@Override
	public void onBackPressed() {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			// When the "msg" extra is true, the main screen is opened before this one finishes;
			// otherwise the activity just finishes with animation.
			boolean msg = getIntent().getBooleanExtra("msg", false);
			if (msg) {
				startActivityWithAnim(new Intent(this, GalletraMain.class), true);
				this.finish();
			} else {
				logDebug("hotelapp", "finish");
				finishWithAnim(true);
			}
		}
	}
}
