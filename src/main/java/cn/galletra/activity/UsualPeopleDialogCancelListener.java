/*
 * Cancelling this loading dialog stops the usual-people manager's pending request and then
 * dismisses the dialog.
 */
package cn.galletra.activity;

import cn.galletra.activity.widget.HotelLoadingDialog;

class UsualPeopleDialogCancelListener implements
		HotelLoadingDialog.HotelLoadingCancelListener {

	final LocationUsualPeopleActivity activity;

	UsualPeopleDialogCancelListener(LocationUsualPeopleActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCancel() {
		activity.usualPeopleManager.cancelRequest();
		activity.mLoadingDialog.dismiss();
	}
}
