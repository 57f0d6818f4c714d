/*
 * Shows the help center as a web page. initViews finds the navigation bar views, hides the call
 * button and loads the page into the WebView with JavaScript enabled. initListeners sets the title
 * and registers the menu button, and onClickEvent finishes the page with animation when menu_btn
 * is tapped.
 */
package cn.galletra.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

public class HelpCenterActivity extends SuperActivity implements View.OnClickListener{

	private WebView webView;
	private View navigationBar;
	private TextView titleView;
	private ImageView menuButton;
	
	/**
	 * 加载帮助页面
	 */
	private void loadHelpPage() {
		// The menu button is given the back-button drawable, since on this page it acts as the
		// back control.
		menuButton.setBackgroundResource(R.drawable.back_button_selector);
		// JavaScript is enabled before loadUrl, so scripts on the help page run from the first
		// load.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl("http://m.hotel-portal.example/helper/index.php");
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.help_center_layout);
		super.onCreate(savedInstanceState);
	}

	
	@Override
	public void initLayout() {
		// The layout is set in onCreate.
	}

	@Override
	public void initData() {
	}

	@Override
	public void initViews() {
		navigationBar = findViewById(R.id.navigation_bar);
		titleView = (TextView) navigationBar.findViewById(R.id.navigation_title);
		menuButton = (ImageView) navigationBar.findViewById(R.id.menu_btn);
		navigationBar.findViewById(R.id.call_btn).setVisibility(View.GONE);
		
		webView = (WebView) findViewById(R.id.web_view);
		loadHelpPage();
	}

	@Override
	public void initListeners() {
		menuButton.setOnClickListener(this);
		titleView.setText("帮助中心");
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.menu_btn:
			// Passes true to finishWithAnim, the same flag the other pages pass when closing.
			finishWithAnim(true);
			break;
		}
		
	}

	
}
