/*
 * Applies detail outcomes on TuanDetailItemActivity. Cases 1 to 3 drive the full-screen loading
 * view, while 4 and 5 close the progress dialog before showing a toast.
 */
package cn.galletra.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 响应团购详情网络消息发送的handler
 * 
 */
class TuanDetailHandler extends Handler {
	final TuanDetailItemActivity activity;

	TuanDetailHandler(TuanDetailItemActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (!activity.isFinishing()) {
			switch (msg.what) {

			case 1:// 数据加载成功
				activity.loadingView.hide();
				activity.fillDetailViews();
				activity.buildFavoriteItem();
				activity.checkFavoriteState();
				break;
			case 2:
				activity.loadingView.showMessage("没有数据");
				break;
			case 3:// 请求数据失败
				// The retry button here reloads the whole detail through loadTuanDetail.
				activity.loadingView.showError(R.string.tuan_hotel_detail_item_erreo,
						new TuanDetailRetryListener(this));
				break;
			case 4:
				activity.progressDialog.dismiss();
				activity.showToastRes(R.string.network_no_link);
				break;
			case 5:// 请求数据失败
				activity.progressDialog.dismiss();
				activity.showToastRes(R.string.tuan_hotel_detail_item_erreo);
				break;
			}

		}
	}
}
