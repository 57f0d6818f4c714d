/*
 * Shows the about screen and runs the app-update check. initListeners starts the check at once,
 * sending an os value and a channel string built from manifest meta-data and LocationDefaults,
 * with AboutUsUpdateCallback as the callback. Tapping the version row opens the upgrade dialog
 * only while versionImg is visible. downloadUpdate runs ApkDownloadThread behind a progress
 * dialog, and installApk passes an APK file to the system installer. checkUpdate needs
 * updateManager, so initData must run before initListeners.
 */
package cn.galletra.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galletra.manager.DialogHelper;
import cn.galletra.manager.UpdateManager;
import cn.galletra.util.LocationDefaults;
import cn.galletra.util.Logger;
import cn.solrira.bean.CheckUpdate;
import cn.solrira.util.AppUtils;

import java.io.File;
import java.util.HashMap;

public class AboutUsActivity extends SuperActivity {
	/**
	 * 更新管理
	 */
	private UpdateManager updateManager;
	private TextView copyrightText;
	private View appVersionLayout;
	private View wapLayout;
	private View aboutGalletraLayout;

	/**
	 * 检查更新参数
	 */
	private HashMap<String, String> params;
	ImageView versionImg;
	private ApplicationInfo applicationInfo;

	@Override
	public void initLayout() {
		setContentView(R.layout.menu_about_we);
		// Logger.enabled is a static flag, so switching it off here stays in effect after this
		// screen closes.
		Logger.enabled = false;
	}

	@Override
	public void initData() {

		// The update manager comes from the application's getFavoriteManager; checkUpdate uses it,
		// so it must be set before initListeners.
		this.updateManager = this.application.getFavoriteManager();
	}

	@Override
	public void initViews() {
		this.findViewById(R.id.img_header_back).setOnClickListener(this);
		((TextView) findViewById(R.id.tv_header_text)).setText("关于我们");
		this.copyrightText = (TextView) findViewById(R.id.copyright_explain);
		// 设置下划线
		this.copyrightText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		// 设置抗锯齿
		this.copyrightText.getPaint().setAntiAlias(true);
		this.appVersionLayout = this.findViewById(R.id.app_version_layout);
		this.appVersionLayout.setOnClickListener(this);
		this.wapLayout = this.findViewById(R.id.wap_layout);
		this.aboutGalletraLayout = this.findViewById(R.id.about_galletra_layout);

		this.versionImg = (ImageView) this.findViewById(R.id.version_img);
	}

	private boolean flag = false;

	@Override
	public void initListeners() {

		this.checkUpdate();

		this.aboutGalletraLayout.setOnClickListener(new AboutUsClickListener(this));
		this.wapLayout.setOnClickListener(new AboutUsClickListener2(this));

		this.copyrightText.setOnClickListener(new AboutUsCopyClickListener(this));

		this.appVersionLayout.setOnLongClickListener(new AboutUsLongClickListener(this));
		
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {

		case R.id.img_header_back:
			finishWithAnim(true);
			break;
		case R.id.app_version_layout:
			// The dialog is offered only while versionImg is visible; updateInfo must already hold
			// a result by then, because showUpdateDialog reads its message.
			if(this.versionImg.getVisibility()==View.VISIBLE){
				this.showUpdateDialog(this.updateInfo);
			}
			break;
		}
	}

	// 检查软件更新
	private void checkUpdate() {
		// buildParams refreshes the reused params map before each check.
		this.updateManager.checkUpdate(this.buildParams(), new AboutUsUpdateCallback(this));
	}

	/**
	 * Update result that showUpdateDialog displays when the version row is tapped; no method here
	 * assigns it.
	 */
	CheckUpdate updateInfo;

	private void showUpdateDialog(final CheckUpdate update) {
		String msg = update.getMsg();

		DialogHelper.showAlertDialog(this, msg, "取消", "升级",
				new AboutUsUpdateDialogListener(this, update));
	}

	/**
	 * 下载新版本程序
	 */
	protected void downloadUpdate(CheckUpdate update) {
		// The dialog is not cancelable, so the back key cannot close it; only its cancel button,
		// handled by AboutUsConfirmListener, can. The same dialog is handed to ApkDownloadThread,
		// which runs on its own thread.
		ProgressDialog progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setMessage("正在下载更新");
		progressDialog.setButton("取消", new AboutUsConfirmListener(this));
		progressDialog.setCancelable(false);
		progressDialog.show();
		new ApkDownloadThread(this, update, progressDialog).start();
	}

	protected void installApk(File apkFile) {
		Intent intent = new Intent();
		// ACTION_VIEW with the package-archive MIME type asks the system to open the file in its
		// package installer.
		intent.setAction(Intent.ACTION_VIEW);
		Uri apkUri = Uri.fromFile(apkFile);
		intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
		startActivity(intent);
	}

	/**
	 * 构建检查更新参数
	 * 
	 * @return
	 */
	private HashMap<String, String> buildParams() {
		// The map is created once and reused; put overwrites the same two keys, so repeated checks
		// never grow it.
		if (this.params == null) {
			this.params = new HashMap<String, String>();
		}
		params.put("os", "android");
		params.put("os_name", this.getChannelName());
		return this.params;
	}

	/**
	 * 获取升级渠道拼接名称<br/>
	 * 格式：渠道&agentId / 渠道&agentId&channelId
	 * 
	 * @return
	 */
	private String getChannelName() {
		// Any failure below, such as an app with no meta-data bundle, is caught and leaves this
		// empty string as the result.
		String name = "";
		try {
			this.applicationInfo = this.getPackageManager().getApplicationInfo(getPackageName(),
					PackageManager.GET_META_DATA);

			// An empty channelId gives two parts, otherwise three: channel meta-data market,
			// agentId 7 and channelId 3 give market&7&3, while an empty channelId gives market&7.
			if (LocationDefaults.channelId.equals("")) {
				name = this.applicationInfo.metaData.getString("UMENG_CHANNEL") + "&"
						+ LocationDefaults.agentId;
			} else {
				name = this.applicationInfo.metaData.getString("UMENG_CHANNEL") + "&"
						+ LocationDefaults.agentId + "&" + LocationDefaults.channelId;
			}

		} catch (Exception e) {
			AppUtils.logDebug("拼接升级渠道name错误");
		}
		return name;
	}
}
