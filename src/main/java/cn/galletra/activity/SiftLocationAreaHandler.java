/*
 * Applies the callback's message codes to the area screen. Code 1 shows tabs and an area list,
 * while 2 and 3 show the load-error and no-network views, each with its own retry listener.
 */
package cn.galletra.activity;

import android.os.Handler;
import android.os.Message;

class SiftLocationAreaHandler extends Handler {
	final SiftLocationAreaActivity activity;
	SiftLocationAreaHandler(final SiftLocationAreaActivity activity) {
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		// Messages that arrive once the activity is finishing are dropped, so no view is touched.
		if (activity.isFinishing()) {
			return;
		}
		switch (msg.what) {
		case 1:
			activity.loadingView.hideLoading();
			activity.showFilteredTabs(activity.areaManager.getKeyWordNames());
			// A saved echo index reselects its tab and label. Only index 4 passes true; index 2,
			// for example, selects tab 2 and passes false.
			if (activity.echoParam != null) {
				activity.selectTab(activity.echoParam.getIndex());
				if (activity.echoParam.getIndex() == 4) {
					activity.showAreaList(activity.areaTypeNames[activity.echoParam.getIndex()], true);
				} else {
					activity.showAreaList(activity.areaTypeNames[activity.echoParam.getIndex()], false);
				}
			} else {
				activity.selectTab(0);
				activity.showAreaList(activity.areaTypeNames[0], false);
			}
			break;
		case 2:
			activity.loadingView.showError(R.string.hotel_list_error, new SiftLocationAreaErrorRetryListener(this));
			break;
		case 3:
			activity.loadingView.showError(R.string.sift_no_network, new SiftLocationAreaNoNetworkRetryListener(this));
			break;
		}
	}
}
