/*
 * Clicking this dialog button closes the dialog and cancels the APK download through
 * ApkDownloader's static cancelDownload.
 */
package cn.galletra.activity;

import android.content.DialogInterface;

import cn.galletra.manager.ApkDownloader;

class MainExitDialogListener implements DialogInterface.OnClickListener {

	final MainActivity_new activity;

	MainExitDialogListener(MainActivity_new activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		ApkDownloader.cancelDownload();
	}
	
}
