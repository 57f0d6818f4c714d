/*
 * Loads an order's details into TuangOrederInfoActivity. Success stores the order, its guarantee
 * codes and its coupons on the activity and posts messages to its handler; start, error and retry
 * show the same notice and hide the share layout.
 */
package cn.galletra.activity;

import android.view.View;

import cn.galletra.util.Callback;
import cn.solrira.bean.TuangOrderInfo;

class OrderInfoCallback implements Callback<TuangOrderInfo> {

	final TuangOrederInfoActivity activity;

	OrderInfoCallback(TuangOrederInfoActivity codeInfoActivity) {
		this.activity = codeInfoActivity;
	}

	@Override
	public void onSuccess(TuangOrderInfo data) {
		if(data!=null){
			activity.orderInfo=data;
			activity.codes=data.getGuarantee();
			activity.coupons=data.getCoupons();
			// When coupons exist, message 2 is queued before message 1, so the coupons are handled
			// before the order fields are filled.
			if(activity.coupons.size()>0){
				activity.handler.sendEmptyMessage(2);
			}
			if(activity.codes.size()>0){
				
			}
		}
		// Message 1 is sent even when data is null, so the fill step runs either way.
		activity.handler.sendEmptyMessage(1);

	}

	@Override
	public void onFinish() {

	}

	@Override
	public void onStart() {
		activity.loadingView.showMessage(R.string.network_no_link);
		activity.shareLayout.setVisibility(View.GONE);
	}

	@Override
	public void onCancel() {

	}

	@Override
	public void onError(String message) {
		activity.loadingView.showMessage(R.string.network_no_link);
		activity.shareLayout.setVisibility(View.GONE);
	}

	@Override
	public void onRetry() {
		activity.loadingView.showMessage(R.string.network_no_link);
		activity.shareLayout.setVisibility(View.GONE);
	}

}
