/*
 * Shows the software settings screen. initData reads two flags from the application's
 * SwitchSettings, and initViews marks the message and flow switch images as selected from those
 * flags. initListeners sums the size of the app cache directory, shows it with formatSize, and
 * attaches separate listener objects to the two switches and the cache row, passing each of them
 * this activity. clearCache uses the cached cacheSize to choose between a "nothing to clear" toast
 * and a confirm dialog whose callback is also bound to this activity.
 */
package cn.galletra.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galletra.activity.widget.LoadingPartView;
import cn.galletra.manager.DialogHelper;
import cn.galletra.manager.SwitchSettings;
import cn.solrira.util.AppUtils;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 丶软件设置-Activity
 */
public class SettingoffActivity extends SuperActivity {

	// default value
	private boolean isSoundOn = false;
	/**
	 * Mirrors the flow setting; both flags stay false unless initData has run before initViews
	 * reads them.
	 */
	private boolean isMode = false;

	private RelativeLayout siftFullItem, settingItem, clearCacheItem;
	ImageView messageSwitch, flowSwitch;
	private View clearCacheView;
	TextView cacheSizeText;
	SwitchSettings settingsStore;
	LoadingPartView loadingView;
	long cacheSize;
	String cacheSizeLabel;

	@Override
	public void initLayout() {
		setContentView(R.layout.app_settings);
	}

	@Override
	public void initData() {
		settingsStore = application.getSwitchSettings();
		isSoundOn = settingsStore.isMessageEnabled();
		isMode = settingsStore.isFlowEnabled();
	}

	@Override
	public void initViews() {
		siftFullItem = (RelativeLayout) findViewById(R.id.sift_full_item);
		settingItem = (RelativeLayout) findViewById(R.id.set);
		clearCacheItem = (RelativeLayout) findViewById(R.id.clear_cache);

		siftFullItem.setSelected(true);

		cacheSizeText = (TextView) findViewById(R.id.cachesize);

		siftFullItem.setOnClickListener(this);
		settingItem.setOnClickListener(this);
		clearCacheItem.setOnClickListener(this);
		findViewById(R.id.img_header_back).setOnClickListener(this);
		loadingView = (LoadingPartView) findViewById(R.id.horu_room_down_loading_view);
		((TextView) findViewById(R.id.tv_header_text)).setText("软件设置");
		messageSwitch = (ImageView) findViewById(R.id.message_switch);
		flowSwitch = (ImageView) findViewById(R.id.flow_switch);
		// This is the same id as clearCacheItem, so both fields point to one view, and the last
		// setOnClickListener call on it decides which listener fires.
		clearCacheView = (View) findViewById(R.id.clear_cache);

		if (isSoundOn) {
			messageSwitch.setSelected(true);
		}
		if (isMode) {
			flowSwitch.setSelected(true);
		}

	}

	@Override
	public void initListeners() {
		// 计算缓存大小
		try {
			// listFiles returns null for a missing or unreadable directory, so calculateSize can
			// throw; the catch then leaves cacheSize at 0, and clearCache treats that as an empty
			// cache.
			cacheSize = calculateSize(application.getCacheDir());
			cacheSizeLabel = formatSize(cacheSize);
			// Zero is special-cased because formatSize(0) would yield ".00B" through the "#.00"
			// pattern.
			if (cacheSize == 0) {
				cacheSizeText.setText("0KB");
			} else {
				cacheSizeText.setText(cacheSizeLabel);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		messageSwitch.setOnClickListener(new SettingPushToggleClickListener(this));
		flowSwitch.setOnClickListener(new SettingOptionToggleClickListener(this));
		clearCacheView.setOnClickListener(new SettingOffActionClickListener(this));
	}

	@Override
	public void onClickEvent(View view) {
		switch (view.getId()) {
		case R.id.sift_full_item:
			selectTab(1);
			break;
		// 设置
		case R.id.set:
			selectTab(2);
			break;
		// 清理缓存
		case R.id.clear_cache:
			selectTab(3);
			break;
		// 返回
		case R.id.img_header_back:
			finishWithAnim(true);
			break;
		}

	}

	/**
	 * 清除缓存
	 */
	protected void clearCache() {
		// cacheSize is computed once in initListeners and is not refreshed here.
		if (cacheSize == 0) {
			showToast("没有缓存无需清理");
		} else {
			showClearCacheDialog();
		}
	}

	/**
	 * 显示清除缓存确认框
	 */
	private void showClearCacheDialog() {
		// The dialog has 取消 and 确认 buttons; what happens on confirm is decided by
		// CacheClearConfirmCallback.
		DialogHelper.showAlertDialog(SettingoffActivity.this, "是否清空缓存？", "取消", "确认", new CacheClearConfirmCallback(this));
	}

	/**
	 * Deletes only the files in the tree; the directories themselves are left behind, empty. It
	 * logs the entry count at each level.
	 */
	void deleteRecursively(File folder) {
		File[] files = folder.listFiles();
		AppUtils.logDebug(files.length + "");
		for (File f : files) {
			if (f.isDirectory()) {
				deleteRecursively(f);
			} else {
				f.delete();
			}
		}
	}

	/**
	 * Adds up file lengths recursively. A directory adds only the sizes of its contents, and an
	 * empty tree gives 0.
	 */
	public long calculateSize(File file) throws Exception {
		long size = 0;
		File[] fileList = file.listFiles();
		for (int i = 0; i < fileList.length; i++) {
			// 如果下面还有文件
			if (fileList[i].isDirectory()) {
				size = size + calculateSize(fileList[i]);
			} else {
				size = size + fileList[i].length();
			}
		}
		return size;
	}

	/**
	 * 格式化单位
	 */
	public String formatSize(long size) {
		// "#.00" always prints two decimals and drops a leading zero. For example, 512 gives
		// "512.00B", 1536 gives 1536/1024 = 1.5, shown as "1.50KB", and 3145728 gives "3.00MB".
		DecimalFormat df = new DecimalFormat("#.00");
		if (size < 1024) {
			return df.format((double) size) + "B";
		} else if (size < 1024 * 1024) {
			return df.format((double) size / 1024) + "KB";
		} else if (size < 1024 * 1024 * 1024) {
			return df.format((double) size / (1024 * 1024)) + "MB";
		} else {
			return df.format((double) size / (1024 * 1024 * 1024)) + "G";
		}
	}

	/**
	 * 切换选项卡
	 */
	private void selectTab(int j) {
		// Highlights one of the three rows; any other value changes nothing.
		switch (j) {
		case 1:
			siftFullItem.setSelected(true);
			settingItem.setSelected(false);
			clearCacheItem.setSelected(false);
			break;
		case 2:
			siftFullItem.setSelected(false);
			settingItem.setSelected(true);
			clearCacheItem.setSelected(false);
			break;
		case 3:
			siftFullItem.setSelected(false);
			settingItem.setSelected(false);
			clearCacheItem.setSelected(true);
			break;
		}
	}

}
