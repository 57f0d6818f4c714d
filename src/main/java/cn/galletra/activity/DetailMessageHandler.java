/*
 * Drives the group-buy section of TuangDetailActivity from message codes: 1 hides its loader and
 * adds the items, 3 shows an empty notice, and 4 shows a parse error whose retry reloads the group
 * buys.
 */
package cn.galletra.activity;

import android.os.Handler;
import android.os.Message;

class DetailMessageHandler extends Handler {

	final TuangDetailActivity activity;

	DetailMessageHandler(TuangDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.isFinishing()) {
			return;
		}
		switch (msg.what) {
		case 1:
			// 获取数据成功
			activity.groupBuyLoadingView.dismiss();
			activity.addGroupBuyItems();
			break;
		case 3:
			// 没有获取到数据
			activity.groupBuyLoadingView.showMessage(R.string.data_null_noonclicklistener);
			break;
		case 4:
			// 数据解析错误
			activity.groupBuyLoadingView.showMessage(R.string.data_error_anomaly, new DetailRetryClickListener(this));

			break;
		}

	}
}
