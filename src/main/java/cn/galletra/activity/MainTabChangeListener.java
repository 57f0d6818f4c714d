/*
 * Maps each bottom radio button to a tab. It passes the tab's index, 1 to 5 in button order, to
 * selectTab and switches the TabHost to the tag with the same name.
 */
package cn.galletra.activity;

import android.widget.RadioGroup;

/**
 * 底部导航栏点击监听
 */
class MainTabChangeListener implements RadioGroup.OnCheckedChangeListener {
	final GalletraMain main;

	MainTabChangeListener(GalletraMain main) {
		this.main = main;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// An id that matches none of the five buttons leaves the current tab as it is.
		switch (checkedId) {
		case R.id.radio_home:
			main.selectTab(1);
			main.tabHost.setCurrentTabByTag("home");
			break;
		case R.id.radio_route:
			main.selectTab(2);
			main.tabHost.setCurrentTabByTag("route");
			break;
		case R.id.radio_myzhuna:
			main.selectTab(3);
			main.tabHost.setCurrentTabByTag("myzhuna");
			break;
		case R.id.radio_message:
			main.selectTab(4);
			main.tabHost.setCurrentTabByTag("message");
			break;
		case R.id.radio_phone:
			main.selectTab(5);
			main.tabHost.setCurrentTabByTag("phone");
			break;
		}
	}
}
