/*
 * Dismisses the dialog it is attached to and then asks ApkDownloader to cancel the update
 * download; the stored activity is not read.
 */
package cn.galletra.activity;

import android.content.DialogInterface;

import cn.galletra.manager.ApkDownloader;

class AboutUsConfirmListener implements DialogInterface.OnClickListener {

	final AboutUsActivity activity;

	AboutUsConfirmListener(AboutUsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		ApkDownloader.cancelDownload();
	}
}
