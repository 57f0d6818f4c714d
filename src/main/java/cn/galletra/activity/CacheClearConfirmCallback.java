/*
 * Handles the cache-clearing confirm dialog on the settings screen. Confirm deletes the
 * application cache directory while the loading view is shown, then resets the stored size and its
 * label to zero; cancel only closes the dialog.
 */
package cn.galletra.activity;

import android.app.AlertDialog;

import java.io.File;

import cn.galletra.manager.DialogHelper;

class CacheClearConfirmCallback implements DialogHelper.DialogListener {
    final SettingoffActivity activity;

    CacheClearConfirmCallback(SettingoffActivity activity) {
        this.activity = activity;
    }
    @Override
	public void onConfirm(AlertDialog dialog) {
		dialog.dismiss();
		activity.loadingView.show();
		try {
			File dir = new File(activity.application.getCacheDir() + "");
			activity.deleteRecursively(dir);
			activity.showToast("成功清除" + activity.cacheSizeLabel + "缓存");
			activity.cacheSize = 0;
			activity.cacheSizeText.setText("0KB");
		} catch (Exception e) {
			activity.showToast("缓存清除失败");
		}
		activity.loadingView.hide();
	}
	
	@Override
	public void onCancel(AlertDialog dialog) {
		dialog.dismiss();
		
	}
}
