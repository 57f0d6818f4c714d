/*
 * Applies message codes to the area screen. Code 1 hides loading, shows tabs and loads areas for
 * one tab; codes 2 and 3 show the load-error and no-network views with retry listeners.
 */
package cn.galletra.activity;

import android.os.Handler;
import android.os.Message;

class SiftTuangLocationAreaHandler extends Handler {
	final SiftTuangLocationAreaActivity activity;
	SiftTuangLocationAreaHandler(final SiftTuangLocationAreaActivity activity) {
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		// Messages arriving once the activity is finishing are dropped.
		if (activity.isFinishing()) {
			return;
		}
		switch (msg.what) {
		case 1:
			activity.loadingView.hideLoading();
			activity.showTabs(activity.areaDataManager.getKeyWordNames());
			// A saved echo index restores its tab and label. Only index 4 passes true to
			// loadAreas; index 1, for example, passes false, and with no echo parameter tab 0 is
			// used with false.
			if (activity.echoParam != null) {
				activity.selectTab(activity.echoParam.getIndex());
				if(activity.echoParam.getIndex()==4){
					activity.loadAreas(activity.tabLabels[activity.echoParam.getIndex()],true);
				}else{
					activity.loadAreas(activity.tabLabels[activity.echoParam.getIndex()],false);
				}
				
			} else {
				activity.selectTab(0);
				activity.loadAreas(activity.tabLabels[0],false);
			}
			break;
		case 2:
			activity.loadingView.showError(R.string.hotel_list_error, new SiftTuangLocationAreaErrorRetryListener(this));
			break;
		case 3:
			activity.loadingView.showError(R.string.sift_no_network, new SiftTuangLocationAreaNoNetworkRetryListener(this));
			break;
		}
	}
}
