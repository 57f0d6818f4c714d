/*
 * Handles the response to a refund submission: a non-empty result shows a confirmation toast and
 * opens the order list with type "all", an error shows its message, and other events do nothing.
 */
package cn.galletra.activity;

import android.content.Intent;

import cn.galletra.util.Callback;
import cn.solrira.bean.RefunditemBean;

/**
 * 提交退款返回数据回调
 */
class RefundItemCallback implements Callback<RefunditemBean> {

	final TuangRefundActivity activity;

	RefundItemCallback(TuangRefundActivity tuangRefundActivity) {
		this.activity=tuangRefundActivity;
	}

	@Override
	public void onSuccess(RefunditemBean data) {
		// An empty result gives no toast and no navigation, so the user stays on the refund
		// screen.
		if(data.getResult().size()>0){
			activity.showToast("退款审核已提交");
			Intent intent = new Intent(activity, TuangouOrderActivity.class);
			intent.putExtra("type", "all");
			activity.startActivityWithAnim(intent,true);
		}
	}

	@Override
	public void onFinish() {

	}

	@Override
	public void onStart() {

	}

	@Override
	public void onCancel() {

	}

	@Override
	public void onError(String message) {
		activity.showToast(message);
	}

	@Override
	public void onRetry() {

	}

}
