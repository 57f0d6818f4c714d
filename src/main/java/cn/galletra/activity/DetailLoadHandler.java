/*
 * Turns the detail screen's load result codes into loading-view states on the main thread: 1 hides
 * the loader, 2 shows a parse error with a click listener, 3 shows a no-data message.
 */
package cn.galletra.activity;

import android.os.Handler;
import android.os.Message;

class DetailLoadHandler extends Handler {

	final TuangDetailActivity activity;

	DetailLoadHandler(TuangDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Messages that arrive after the activity has started finishing are dropped, so its views
		// are not touched.
		if (activity.isFinishing()) {
			return;
		}
		switch (msg.what) {
		case 1:
			// 加载商家详情成功
			activity.loadingView.dismiss();
			break;
		case 2:
			// 数据解析错误
			activity.loadingView.showMessage(R.string.data_error_anomaly,new RetryNoOpClickListener(this));
			break;
		case 3:
			// 没有解析到数据
			activity.loadingView
					.showMessage(R.string.data_null_noonclicklistener);
			break;
		}

	}
}
