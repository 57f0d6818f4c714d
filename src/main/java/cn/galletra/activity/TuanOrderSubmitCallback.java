/*
 * Reports the result of submitting an order to the confirm screen's submitHandler: 1 for a
 * non-null result, 2 for a null one, and 3 on error or retry.
 */
package cn.galletra.activity;

import cn.solrira.bean.TuanOrdersResultInfo;

import cn.galletra.util.Callback;

// 团购提交请求的回调类
class TuanOrderSubmitCallback implements Callback<TuanOrdersResultInfo> {

	final TuanFillOrdersConfirmActivity activity;

	TuanOrderSubmitCallback(TuanFillOrdersConfirmActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFinish() {
		
	}

	@Override
	public void onSuccess(TuanOrdersResultInfo t) {
		// The returned info is not kept here. The handler reads the result from orderManager
		// instead.
		if (t != null) {
			activity.submitHandler.sendEmptyMessage(1);
		} else {
			activity.submitHandler.sendEmptyMessage(2);
		}
	}

	@Override
	public void onError(String msg) {
		activity.submitHandler.sendEmptyMessage(3);
	}

	@Override
	public void onStart() {
		activity.submitHandler.sendEmptyMessage(3);
	}

	@Override
	public void onRetry() {
		activity.submitHandler.sendEmptyMessage(3);
	}

	@Override
	public void onCancel() {
	}

}
