/*
 * Applies message codes to the brand screen. Code 1 hides loading, shows tabs and loads brands for
 * one tab; codes 2 and 3 show the load-error and no-network views, each with a retry.
 */
package cn.galletra.activity;

import android.os.Handler;
import android.os.Message;

class SiftTuangHotelBrandHandler extends Handler {
	final SiftTuangHotelBrandActivity activity;
	SiftTuangHotelBrandHandler(final SiftTuangHotelBrandActivity activity) {
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		// Every message is ignored once the activity is finishing.
		if (activity.isFinishing()) {
			return;
		}
		switch (msg.what) {
		case 1:
			activity.loadingView.hideLoading();
			activity.showTabs(activity.brandManager.getBrandNames());
			// The echo index chooses both the selected tab and its label in tabLabels. Without an
			// echo parameter, tab 0 is used.
			if (activity.echoParam != null) {
				activity.selectTab(activity.echoParam.getIndex());
				activity.loadBrands(activity.tabLabels[activity.echoParam.getIndex()]);
			} else {
				activity.selectTab(0);
				activity.loadBrands(activity.tabLabels[0]);
			}
			break;
		case 2:
			activity.loadingView.showError(R.string.hotel_list_error, new SiftTuangHotelBrandErrorRetryListener(this));
			break;
		case 3:
			activity.loadingView.showError(R.string.sift_no_network, new SiftTuangHotelBrandNoNetworkRetryListener(this));
			break;
		}
	}
}
