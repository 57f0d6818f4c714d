/*
 * Turns room type results into loading-view states and skips messages once the activity is
 * finishing: 1 hides the loader and shows the types, and 2 shows an error whose retry reloads
 * them.
 */
package cn.galletra.activity;

import android.os.Handler;
import android.os.Message;

class RoomDetailHandler2 extends Handler {

	final TuangRoomDetailActivity activity;

	RoomDetailHandler2(TuangRoomDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.isFinishing()) {
			return;
		}

		switch (msg.what) {
		case 1:
			activity.loadingView.dismiss();
			activity.showHouseTypes();
			break;
		case 2:
			activity.loadingView.showMessage(R.string.data_error_anomaly,
					new RoomRetryClickListener(this));

			break;
		}

	}
}
