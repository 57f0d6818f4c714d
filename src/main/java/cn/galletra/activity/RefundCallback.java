/*
 * Loads refundable coupons into TuangRefundActivity. Success hides the loader and, when results
 * exist, stores them and builds their views; start and retry show a fixed notice, and error shows
 * the server message.
 */
package cn.galletra.activity;

import cn.galletra.util.Callback;
import cn.solrira.bean.TuangouRefunBean;

/**
 * 退款信息回调
 */
class RefundCallback implements Callback<TuangouRefunBean> {

	final TuangRefundActivity activity;

	RefundCallback(TuangRefundActivity tuangRefundActivity) {
		this.activity=tuangRefundActivity;
	}

	@Override
	public void onSuccess(TuangouRefunBean data) {
		activity.loadingView.dismiss();
		//保存可退券数据并填充到List
		if(data.getResult().size()>0){
			activity.handler.sendEmptyMessage(1);
			activity.couponItems=data.getResult();
			activity.addCouponViews(activity.couponItems);
		}
	}

	@Override
	public void onFinish() {

	}

	@Override
	public void onStart() {
		activity.loadingView.showMessage(R.string.network_no_link);
	}

	@Override
	public void onCancel() {

	}

	@Override
	public void onError(String message) {
		activity.loadingView.showMessage(message);
	}

	@Override
	public void onRetry() {
		activity.loadingView.showMessage(R.string.network_no_link);
	}

}
