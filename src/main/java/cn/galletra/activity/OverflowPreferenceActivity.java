/*
 * Loads the page of the item passed as the "item" extra in a WebView with JavaScript enabled. The
 * header back arrow and the back key step back through the page history before closing, and the
 * right header button shares the page. parseHotelItem and openHotelDetail turn a key=value string
 * into a hotel item and open that hotel's detail screen.
 */
package cn.galletra.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galletra.activity.widget.ShareHelper;
import cn.solrira.bean.HomeOverflowItem;
import cn.solrira.bean.SearchHotelItem;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Shows the web page of a home overflow item.
 */
public class OverflowPreferenceActivity extends SuperActivity {
	
	WebView webView;

	TextView titleText;
	private ImageView backButton;
	private TextView rightButton;
	private TextView collectButton;
	
	private String url;
	String itemName;
	
	private HomeOverflowItem item ;

	@Override
	public void initData() {
		item = ((HomeOverflowItem)getIntent().getSerializableExtra("item"));
		// When the extra is missing, url and itemName stay null.
		if(item != null){
			url = item.getUrl();
			itemName = item.getName();
		}
	}

	@Override
	public void initLayout() {
		setContentView(R.layout.overflow_preference_layout);
	}

	@SuppressLint("SetJavaScriptEnabled")
	@SuppressWarnings("deprecation")
	@Override
	public void initViews() {
		backButton = (ImageView) findViewById(R.id.img_header_back);
		titleText = (TextView) findViewById(R.id.tv_header_text);
		collectButton = (TextView) findViewById(R.id.tv_header_collect);
		collectButton.setVisibility(View.INVISIBLE);
		rightButton = (TextView) findViewById(R.id.tv_header_right);
		webView = (WebView) findViewById(R.id.webview_detail);
		webView.setHorizontalScrollBarEnabled(false);
	
		// From API level 19, images load automatically with the page; on older levels automatic
		// image loading starts off.
		if (Build.VERSION.SDK_INT >= 19) {
			webView.getSettings().setLoadsImagesAutomatically(true);
		} else {
			webView.getSettings().setLoadsImagesAutomatically(false);
		}
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl(url);
		webView.setWebViewClient(new OverflowWebViewClient(this));
		
	}
	
	/**
	 * Opens the detail screen for the item's id with a fixed qudao value of "400", but only when
	 * checkNetwork reports a connection.
	 */
	protected void openHotelDetail(SearchHotelItem item){
		if(checkNetwork(this, true)){
			Intent intent = new Intent(this, HotelDetailActivity.class);
			intent.putExtra("hotel_id", item.getId());
			intent.putExtra("qudao", "400");
			startActivityWithAnim(intent, true);
		}
	}
	
	/**
	 * Builds a hotel item from "key=value&key=value" pairs by calling the matching setters.
	 */
	protected SearchHotelItem parseHotelItem(String source){
		// Pieces that do not split into exactly two parts are dropped: "a=b=c" gives three parts,
		// and "a=" gives one because split discards trailing empty strings. A repeated key keeps
		// its last value.
		String[] propsStringFromUrl = source.split("&");
		Map<String, String> properties = new HashMap<String, String>();
		for (int i = 0; i < propsStringFromUrl.length; i++) {
			String[] pair = propsStringFromUrl[i].split("=");
			if(pair.length == 2){
				System.out.println(pair[0] + "  " +pair[1]);
				properties.put(pair[0], pair[1]);
			}
		}
		Object obj = null;
		try {
			Class<?> clazz = Class.forName("cn.solrira.bean.SearchHotelItem");
			obj = clazz.newInstance();
			for (String key : properties.keySet()) {				
				Field field;
				try {
					// Keys with no matching declared field are skipped.
					field = clazz.getDeclaredField(key);
				} catch (Exception e) {
					continue;
				}
				String methodName = key.substring(0,1).toUpperCase() + key.substring(1);
				// The setter is found by the field's type but always invoked with a String. A
				// missing or non-matching setter jumps to the outer catch, which ends the loop and
				// returns the object with only the keys set so far. For example, "id=12&name=A"
				// calls setId("12") and setName("A") when both setters take a String.
				Method method = clazz.getDeclaredMethod("set" + methodName, field.getType());
				method.invoke(obj, properties.get(key));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Null when the class cannot be loaded or instantiated.
		return (SearchHotelItem)obj;
	}
	

	@Override
	public void initListeners() {
		backButton.setOnClickListener(this);
		collectButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		webView.setWebChromeClient(new OverflowWebChromeClient(this));

	}

	@Override
	public void onClickEvent(View view) {
		switch (view.getId()) {
		case R.id.img_header_back:
			this.goBackOrFinish();
			break;
		case R.id.tv_header_right:
			share();
			break;
		default:
			break;
		}
	}

	private void share() {
		String title = itemName;
		String content = "我从示例App中给你分享" + itemName + "，快来看看吧！";
		String imageUrl = "";
		// The shared link is the page url with "&share=1" appended.
		String targetUrl = url + "&share=1";
		ShareHelper.share(this, title, content, imageUrl, targetUrl);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		ShareHelper.handleActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Steps back in the WebView history when it can, otherwise closes the screen; the back arrow
	 * and the back key both use it.
	 */
	private void goBackOrFinish() {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			finishWithAnim(true);
		}
	}
	
	@Override
	public void onBackPressed() {
		goBackOrFinish();
	}

}
