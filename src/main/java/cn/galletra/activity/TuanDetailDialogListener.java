/*
 * When the loading dialog on the detail screen is cancelled, stops the pending order request and
 * closes the dialog.
 */
package cn.galletra.activity;

import cn.galletra.activity.widget.HotelLoadingDialog;

class TuanDetailDialogListener implements HotelLoadingDialog.HotelLoadingCancelListener {
	final TuanDetailItemActivity activity;

	TuanDetailDialogListener(TuanDetailItemActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onCancel() {
		activity.orderManager.cancelRequest();
		activity.progressDialog.dismiss();
	}

}
