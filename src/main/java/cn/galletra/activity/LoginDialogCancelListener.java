/*
 * Cancelling the login loading dialog stops the user manager's pending request and then dismisses
 * the dialog.
 */
package cn.galletra.activity;

import cn.galletra.activity.widget.HotelLoadingDialog;

/**
 * 登录加载对话框取消监听
 */
class LoginDialogCancelListener implements
		HotelLoadingDialog.HotelLoadingCancelListener {

	final LoginActivity activity;

	LoginDialogCancelListener(LoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCancel() {
		activity.userManager.cancelRequest();
		activity.loadingDialog.dismiss();
	}
}
