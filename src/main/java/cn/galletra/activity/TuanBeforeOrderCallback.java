/*
 * Handles the pre-order check on TuanDetailItemActivity. A non-null answer moves on to
 * goToFillOrders, while a null answer, an error or a retry sends message 5, which dismisses the
 * progress dialog and shows an error toast.
 */
package cn.galletra.activity;

import cn.solrira.bean.TuanbeforeOrderInfo;

import cn.galletra.util.Callback;

// 团购详情中的beforeOrder接口的callback类
class TuanBeforeOrderCallback implements Callback<TuanbeforeOrderInfo> {

	final TuanDetailItemActivity activity;

	TuanBeforeOrderCallback(TuanDetailItemActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		activity.handler.sendEmptyMessage(5);
	}

	@Override
	public void onSuccess(TuanbeforeOrderInfo t1) {
		if (t1 != null) {
			activity.goToFillOrders();
		} else {
			activity.handler.sendEmptyMessage(5);
		}
	}

	@Override
	public void onFinish() {
		// The dialog is also dismissed on finish and on cancel, so it closes whatever the outcome.
		activity.progressDialog.dismiss();
	}

	@Override
	public void onCancel() {
		activity.progressDialog.dismiss();
	}

	@Override
	public void onError(String msg) {
		activity.handler.sendEmptyMessage(5);
		activity.progressDialog.dismiss();
	}

	@Override
	public void onRetry() {
		activity.handler.sendEmptyMessage(5);
	}
}
