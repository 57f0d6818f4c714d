/*
 * Shows the splash layout and, three seconds after creation, posts message 1 to a SplashHandler
 * bound to this activity. The init hooks are empty, and the remaining lifecycle overrides only
 * call through to the superclass. createShortcut and startStartupTasks are public so that callers
 * outside this class can use them.
 */
package cn.galletra.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.View;

import cn.galletra.application.GalletraApplication;
import cn.galletra.manager.StartupManager;

/**
 * 功能 : 首页加载
 */
public class SplashActivity extends SuperActivity {
	private StartupManager startupManager;
	Handler handler = new SplashHandler(SplashActivity.this);

	// The layout is set in onCreate.
	@Override
	public void initLayout() {
	}

	@Override
	public void onClickEvent(View v) {
	}

	@Override
	public void initData() {
	}

	@Override
	public void initViews() {
	}

	@Override
	public void initListeners() {
	}
	
	// 创建应用程序快捷图标
	public void createShortcut() {
		Intent intent;

		// The shortcut target relaunches this activity as a launcher entry.
		Intent shortcut = new Intent();
		shortcut.setClass(SplashActivity.this, SplashActivity.class);
		shortcut.setAction("android.intent.action.MAIN");
		shortcut.addCategory(Intent.CATEGORY_LAUNCHER);

		String appName = this.getString(R.string.app_name);
		int lastResId = R.drawable.application_icon;
		// This is a launcher broadcast asking for a home-screen shortcut; "duplicate" set to false
		// asks the launcher not to add a second one with the same name.
		intent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		intent.putExtra("duplicate", false);
		intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, appName);
		Parcelable icon = android.content.Intent.ShortcutIconResource
				.fromContext(SplashActivity.this.getApplicationContext(),
						lastResId);
		intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);
		intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcut);
		this.sendBroadcast(intent);
	}
	
	public void startStartupTasks() {
		// The StartupManager is fetched from the application object, so it is shared rather than
		// owned by this activity.
		startupManager = ((GalletraApplication) getApplication()).getStartupManager();
		startupManager.start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		// The delay is in milliseconds; SplashHandler decides what message 1 triggers.
		handler.sendEmptyMessageDelayed(1, 3000);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
	}
	
	
}
