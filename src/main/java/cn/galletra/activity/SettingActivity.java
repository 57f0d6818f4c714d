/*
 * Builds the "更多" menu screen: initLayout sets the layout, initData looks up the six menu rows and
 * registers this activity as their click listener, and initViews wires the header back image and
 * title. initData relies on initLayout having already set the content view, since findViewById
 * finds nothing before that. Clicks land in onClickEvent, which first highlights the tapped row
 * through selectTab and then opens the matching screen. Only the 密保 row passes through
 * startActivityWithLogin, which sends a user who is not logged in to the login screen first.
 */
package cn.galletra.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 更多-Activity
 */
public class SettingActivity extends SuperActivity {

	/**
	 * The six menu rows; their selected state serves as the highlight, and selectTab sets it on at
	 * most one of them.
	 */
	private RelativeLayout mbItem, settingItem, feedbackItem, helpItem, promotionItem, aboutItem;

	@Override
	public void initLayout() {
		setContentView(R.layout.more);
	}

	@Override
	public void initData() {
		mbItem = (RelativeLayout) findViewById(R.id.moer_mb);
		settingItem = (RelativeLayout) findViewById(R.id.moer_sz);
		feedbackItem = (RelativeLayout) findViewById(R.id.moer_fk);
		helpItem = (RelativeLayout) findViewById(R.id.moer_help);
		promotionItem = (RelativeLayout) findViewById(R.id.moer_tj);
		aboutItem = (RelativeLayout) findViewById(R.id.moer_wo);

		// Highlights the 密保 row before any row has been tapped.
		mbItem.setSelected(true);

		mbItem.setOnClickListener(this);
		settingItem.setOnClickListener(this);
		feedbackItem.setOnClickListener(this);
		helpItem.setOnClickListener(this);
		promotionItem.setOnClickListener(this);
		aboutItem.setOnClickListener(this);
	}

	@Override
	public void initViews() {
		findViewById(R.id.img_header_back).setOnClickListener(this);
		((TextView) findViewById(R.id.tv_header_text)).setText("更多");
	}

	@Override
	public void initListeners() {

	}

	/**
	 * 判断登录，未登录时先跳转到登录页
	 */
	private void startActivityWithLogin(String var, String msg, Class<?> cls) {
		// A logged-in user goes straight to cls with the "status" extra; otherwise LoginActivity
		// is started for result with request code 3 and gets both "status" and "flag", so the
		// login screen knows which entry started it.
		if (application.isLogin()) {
			Intent intent = new Intent(SettingActivity.this, cls);
			intent.putExtra("status", var);
			startActivityWithAnim(intent, true);
		} else {
			Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
			intent.putExtra("status", var);
			intent.putExtra("flag", msg);
			startActivityForResultWithAnim(intent, 3, true);
		}
	}

	@Override
	public void onClickEvent(View view) {
		switch (view.getId()) {
		// 密保
		case R.id.moer_mb:
			// The highlight is set before navigating, so the row stays marked while the next
			// screen opens.
			selectTab(1);
			startActivityWithLogin("appkey", "密保", AppKey.class);
			break;
		// 设置
		case R.id.moer_sz:
			selectTab(2);
			startActivityWithAnim(new Intent(this, SettingoffActivity.class), true);
			break;
		// 意见反馈
		case R.id.moer_fk:
			selectTab(3);
			startActivityWithAnim(new Intent(this, IdeaReturnActivity.class), true);
			break;
		// 帮助
		case R.id.moer_help:
			selectTab(4);
			startActivityWithAnim(new Intent(this, HelpActivity.class), true);
			break;
		// 推荐
		case R.id.moer_tj:
			// The tab numbers skip 5: promotion uses 6 and about uses 7, which is what selectTab
			// expects for those rows.
			selectTab(6);
			startActivityWithAnim(new Intent(this, GalletraAdhibitionActivity.class), true);
			break;
		// 关于我们
		case R.id.moer_wo:
			selectTab(7);
			startActivityWithAnim(new Intent(this, AboutUsActivity.class), true);
			break;
		case R.id.img_header_back:
			// Closes this screen without opening any other.
			finishWithAnim(true);
			break;
		}

	}

	/**
	 * 切换选项卡
	 */
	private void selectTab(int j) {
		// Each case turns exactly one row on and the other five off. Case 5 turns all six off, and
		// no click passes 5. Any number outside 1–7 leaves the highlight as it is.
		switch (j) {
		case 1:
			mbItem.setSelected(true);
			settingItem.setSelected(false);
			feedbackItem.setSelected(false);
			helpItem.setSelected(false);
			promotionItem.setSelected(false);
			aboutItem.setSelected(false);
			break;
		case 2:
			mbItem.setSelected(false);
			settingItem.setSelected(true);
			feedbackItem.setSelected(false);
			helpItem.setSelected(false);
			promotionItem.setSelected(false);
			aboutItem.setSelected(false);
			break;
		case 3:
			mbItem.setSelected(false);
			settingItem.setSelected(false);
			feedbackItem.setSelected(true);
			helpItem.setSelected(false);
			promotionItem.setSelected(false);
			aboutItem.setSelected(false);
			break;
		case 4:
			mbItem.setSelected(false);
			settingItem.setSelected(false);
			feedbackItem.setSelected(false);
			helpItem.setSelected(true);
			promotionItem.setSelected(false);
			aboutItem.setSelected(false);
			break;
		case 5:
			mbItem.setSelected(false);
			settingItem.setSelected(false);
			feedbackItem.setSelected(false);
			helpItem.setSelected(false);
			promotionItem.setSelected(false);
			aboutItem.setSelected(false);
			break;
		case 6:
			mbItem.setSelected(false);
			settingItem.setSelected(false);
			feedbackItem.setSelected(false);
			helpItem.setSelected(false);
			promotionItem.setSelected(true);
			aboutItem.setSelected(false);
			break;
		case 7:
			mbItem.setSelected(false);
			settingItem.setSelected(false);
			feedbackItem.setSelected(false);
			helpItem.setSelected(false);
			promotionItem.setSelected(false);
			aboutItem.setSelected(true);
			break;
		}
	}

}
