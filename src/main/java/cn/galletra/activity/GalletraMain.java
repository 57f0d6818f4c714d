/*
 * Main tab screen hosting five activities in a TabHost, switched by a bottom RadioGroup whose
 * buttons are each a fifth of the screen wide. onCreate builds the tabs first, then registers with
 * the app, loads the unread-message count and listens for the tabhose broadcast. It also handles
 * any pending push message and enables push. selectTab recolours the buttons by 1-based index, and
 * the back key returns any other tab to home. On home, exiting takes a second press before
 * ResetFlagTask clears the static exitPending flag.
 */
package cn.galletra.activity;

import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.Toast;

import cn.galletra.application.GalletraApplication;
import cn.galletra.manager.MessageManager;
import cn.galletra.util.DateUtils;
import cn.galletra.util.PushMessageHandler;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.Timer;

/**
 * 主界面，底部标签切换
 * 
 */

public class GalletraMain extends TabActivity {

	private String tag = "GalletraMain";
	private RadioGroup tabRadioGroup;
	TabHost tabHost;
	private RadioButton homeButton, routeButton, myzhunaButton, phoneButton;
	private Drawable homeIconSelected;
	private Drawable homeIconNormal;
	/**
	 * The message button and the two red icons are package-visible, so other classes in this
	 * package can reach them.
	 */
	RadioButton messageButton;
	Drawable redIconNormal;
	Drawable redIconSelected;
	Handler mainHandler = new MainHandler(this);
	/**
	 * Static, so one flag is shared by every instance; handleBackPress sets it and schedules
	 * ResetFlagTask one second later.
	 */
	static Boolean exitPending = false;
	GalletraApplication app;

	private MessageManager configManager;

	private BroadcastReceiver tabReceiver = new NetworkReceiver(this);

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tabhost_layout);
		// initTabs runs first so tabHost and the buttons exist before the later steps.
		initTabs();
		initApp();
		// A pending push message, if there is one, is handed to PushMessageHandler together with
		// this activity.
		if (PushMessageHandler.getPendingMessage() != null) {
			PushMessageHandler.handlePushMessage(this,PushMessageHandler.getPendingMessage());
		}

		MobclickAgent.onEvent(this, "event_MainSearch");
		PushAgent mPushAgent = PushAgent.getInstance(this);
		mPushAgent.enable();
	}

	private void initApp() {
		app = (GalletraApplication) getApplication();
		// Registers this activity on the application's activity stack.
		app.activityStack.add(this);
		configManager = app.getNetworkHelper();
		loadConfig();

		IntentFilter tabFilter = new IntentFilter();
		// The receiver reacts only to the custom action string tabhose.
		tabFilter.addAction("tabhose");

		registerReceiver(tabReceiver, tabFilter);
		redIconSelected = getResources().getDrawable(R.drawable.main_button_sele4);
		redIconNormal = getResources().getDrawable(R.drawable.main_redbutton_sele4);
	}

	private void loadConfig() {
		configManager.loadUnreadCount(new UnreadMessageCallback(this));
	}

	private void initTabs() {
		tabHost = getTabHost();// 定义一个TabHost标签窗口
		// Tab order is home, route, myzhuna, message, phone, and selectTab's indices 1 to 5 follow
		// it.
		tabHost.addTab(tabHost.newTabSpec("home").setIndicator("home").setContent(new Intent(this, MainActivity_new.class)));// 第一个标签页
		tabHost.addTab(tabHost.newTabSpec("route").setIndicator("route").setContent(new Intent(this, TodayTripActivity.class)));// 第二个标签页
		tabHost.addTab(tabHost.newTabSpec("myzhuna").setIndicator("myzhuna").setContent(new Intent(this, MyGalletraActivity.class)));// 第三个标签页
		tabHost.addTab(tabHost.newTabSpec("message").setIndicator("message").setContent(new Intent(this, MessageActivity.class)));// 第四个标签页
		tabHost.addTab(tabHost.newTabSpec("phone").setIndicator("phone").setContent(new Intent(this, HomePhoneActivity.class)));// 第五个标签页

		tabRadioGroup = (RadioGroup) this.findViewById(R.id.main_radio);
		// Alpha 0 hides the group's background drawable but keeps the buttons visible.
		tabRadioGroup.getBackground().setAlpha(0);

		homeButton = (RadioButton) this.findViewById(R.id.radio_home);
		routeButton = (RadioButton) this.findViewById(R.id.radio_route);
		myzhunaButton = (RadioButton) this.findViewById(R.id.radio_myzhuna);
		messageButton = (RadioButton) this.findViewById(R.id.radio_message);
		phoneButton = (RadioButton) this.findViewById(R.id.radio_phone);

		// Must come after the five buttons are looked up, since it sets the width of each.
		setTabWidths(); // 根据tab个数调整tab的宽度

		homeIconSelected = getResources().getDrawable(R.drawable.img_button_home_yes);
		homeIconNormal = getResources().getDrawable(R.drawable.img_button_home_no);
		// Home starts as the selected tab, so it gets the selected icon and colour up front.
		homeButton.setCompoundDrawablesWithIntrinsicBounds(null, homeIconSelected, null, null);
		homeButton.setTextColor(getResources().getColor(R.color.main_tab_selected));
		tabRadioGroup.setOnCheckedChangeListener(new MainTabChangeListener(this));
	}

	/**
	 * Each case colours one button as selected and the other four as unselected. Only home swaps
	 * its icon, because it is the only button with separate selected and normal drawables here.
	 * Any index outside 1 to 5 changes nothing.
	 */
	final void selectTab(int tabIndex) {
		switch (tabIndex) {
		case 1:
			homeButton.setTextColor(getResources().getColor(R.color.main_tab_selected));
			routeButton.setTextColor(getResources().getColor(R.color.main_tab_no));
			myzhunaButton.setTextColor(getResources().getColor(R.color.main_tab_no));
			phoneButton.setTextColor(getResources().getColor(R.color.main_tab_no));
			messageButton.setTextColor(getResources().getColor(R.color.main_tab_no));
			homeButton.setCompoundDrawablesWithIntrinsicBounds(null, homeIconSelected, null, null);
			break;
		case 2:
			routeButton.setTextColor(getResources().getColor(R.color.main_tab_selected));
			homeButton.setTextColor(getResources().getColor(R.color.main_tab_no));
			myzhunaButton.setTextColor(getResources().getColor(R.color.main_tab_no));
			messageButton.setTextColor(getResources().getColor(R.color.main_tab_no));
			phoneButton.setTextColor(getResources().getColor(R.color.main_tab_no));
			homeButton.setCompoundDrawablesWithIntrinsicBounds(null, homeIconNormal, null, null);
			break;
		case 3:
			myzhunaButton.setTextColor(getResources().getColor(R.color.main_tab_selected));
			routeButton.setTextColor(getResources().getColor(R.color.main_tab_no));
			homeButton.setTextColor(getResources().getColor(R.color.main_tab_no));
			messageButton.setTextColor(getResources().getColor(R.color.main_tab_no));
			phoneButton.setTextColor(getResources().getColor(R.color.main_tab_no));
			homeButton.setCompoundDrawablesWithIntrinsicBounds(null, homeIconNormal, null, null);
			break;
		case 4:
			messageButton.setTextColor(getResources().getColor(R.color.main_tab_selected));
			routeButton.setTextColor(getResources().getColor(R.color.main_tab_no));
			myzhunaButton.setTextColor(getResources().getColor(R.color.main_tab_no));
			phoneButton.setTextColor(getResources().getColor(R.color.main_tab_no));
			homeButton.setTextColor(getResources().getColor(R.color.main_tab_no));
			homeButton.setCompoundDrawablesWithIntrinsicBounds(null, homeIconNormal, null, null);
			break;
		case 5:
			phoneButton.setTextColor(getResources().getColor(R.color.main_tab_selected));
			messageButton.setTextColor(getResources().getColor(R.color.main_tab_no));
			routeButton.setTextColor(getResources().getColor(R.color.main_tab_no));
			myzhunaButton.setTextColor(getResources().getColor(R.color.main_tab_no));
			homeButton.setTextColor(getResources().getColor(R.color.main_tab_no));
			homeButton.setCompoundDrawablesWithIntrinsicBounds(null, homeIconNormal, null, null);
			break;
		}
	}

	private void setTabWidths() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Integer division, so a 1080-pixel-wide screen gives 216 pixels per tab and any remainder
		// is left unused.
		int tabWidth = dm.widthPixels / 5;
		homeButton.setWidth(tabWidth);
		routeButton.setWidth(tabWidth);
		myzhunaButton.setWidth(tabWidth);
		messageButton.setWidth(tabWidth);
		phoneButton.setWidth(tabWidth);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {// 当前tab页面不是首页
			// On any tab other than home, back unchecks the current button, checks home, recolours
			// it and switches the TabHost to home.
			if (!tabHost.getCurrentTabTag().equals("home")) {// 把当前选中的radiobutton取消
				RadioButton radioBtn = (RadioButton) findViewById(tabRadioGroup.getCheckedRadioButtonId());
				radioBtn.setChecked(false);
				// 将首页radiobutton设为当前选中状态
				homeButton.setChecked(true);
				selectTab(1);
				tabHost.setCurrentTabByTag("home");
			} else {
				handleBackPress();
			}
			// Both branches consume the back key-down, so the default back handling never runs for
			// it.
			return true;
		} else {
			return super.dispatchKeyEvent(event);
		}
	}

	private void handleBackPress() {
		// The first press sets the flag, shows a toast and schedules ResetFlagTask after 1000 ms;
		// a second press while the flag is still set finishes the activity.
		if (!exitPending) {
			exitPending = true;
			DateUtils.showToast(this, "再按一次退出程序", Toast.LENGTH_SHORT);
			Timer timer = new Timer();
			timer.schedule(new ResetFlagTask(this), 1000);
		} else {
			finish();
		}
	}
}
