/*
 * Turns city list load outcomes into views on TinyStrategySelectCityActivity. Message 4 shows the
 * list, 5 a no-network error and 6 a load error, and both error views offer a retry that calls
 * loadCities.
 */
package cn.galletra.activity;

import android.os.Handler;
import android.os.Message;

/** 选择城市结果显示 */
class SelectCityHandler2 extends Handler {

	final TinyStrategySelectCityActivity activity;

	SelectCityHandler2(TinyStrategySelectCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (!activity.isFinishing()) {
			switch (msg.what) {
			case 4:
				activity.loadingView.hide();
				activity.showCityList();
				break;
			case 5:
				activity.loadingView.showError(R.string.sift_no_network,
						new NoNetworkRetryListener2(this));
				break;
			case 6:
				activity.loadingView.showError(R.string.hotel_list_error,
						new ErrorRetryListener2(this));
				break;
			default:
				break;
			}
		}
	}
}
