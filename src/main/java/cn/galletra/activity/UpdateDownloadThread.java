/*
 * Downloads the update APK on a background thread, with progress shown in the given dialog, then
 * waits three seconds. If a file was obtained, it installs it, closes both dialogs and finishes
 * the activity.
 */
package cn.galletra.activity;

import android.app.ProgressDialog;

import cn.galletra.manager.ApkDownloader;
import cn.solrira.bean.CheckUpdate;

import java.io.File;

class UpdateDownloadThread extends Thread {
	final MainActivity_new activity;

	final CheckUpdate update;

	final ProgressDialog dialog;

	UpdateDownloadThread(MainActivity_new activity, CheckUpdate update, ProgressDialog dialog) {
		this.activity = activity;
		this.update = update;
		this.dialog = dialog;
	}

	@Override
	public void run() {
		try {
			File apkFile = ApkDownloader.downloadApk(update.getUrl(), dialog);
			sleep(3000);
			// A null file skips the install, the dialog closing and the finish.
			if (apkFile != null) {
				activity.installApk(apkFile);
				dialog.dismiss();
				activity.dialogHelper.dismiss();
				activity.finish();
			}
		} catch (Exception e) {
			// Any failure, including an interrupted sleep, is only printed.
			e.printStackTrace();
		}

	}
}
