/*
 * Applies map loading results: 2 redraws the markers, 3 and 4 show empty or parse-error notices,
 * and 5 shows a no-network notice. Every case closes the loading dialog.
 */
package cn.galletra.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 地图上的消息处理
 */
class MapMessageHandler extends Handler {

	final TuangMapPatternActivity activity;

	MapMessageHandler(TuangMapPatternActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.isFinishing()) {
			return;
		}
		switch (msg.what) {
		case 2:
			activity.refreshMarkers();
			activity.loadingDialog.dismiss();
			break;
		case 3:
			// A failed load-more steps page back, so the next attempt asks for the same page
			// again.
			if (activity.loadingMore) {
				activity.page--;
			}
			activity.loadingDialog.dismiss();
			activity.errorView.showMessage(R.string.hotel_list_null, 3);
			break;
		case 4:
			if (activity.loadingMore) {
				activity.page--;
			}
			activity.loadingDialog.dismiss();
			activity.errorView.showMessage(R.string.data_error_anomaly, 3);
			break;
		case 5:
			activity.loadingDialog.dismiss();
			activity.errorView.showMessage(R.string.network_no_link, 3);
			break;
		}
	}
}
