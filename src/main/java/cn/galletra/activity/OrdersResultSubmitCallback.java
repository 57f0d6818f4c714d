/*
 * Reacts to the outcome of an order submission for OrdersResultActivity. Every callback first
 * returns if the activity is finishing, so nothing is shown on a closing screen. Success and error
 * both send an "event_order_result" analytics event, with order_type set to "success" or "fail".
 * Start and timeout close the loading dialog, and timeout also closes the screen.
 */
package cn.galletra.activity;

import cn.solrira.bean.SubmitOrdersResultBean;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import cn.galletra.activity.widget.LoadingDialog;
import cn.galletra.manager.SubmitOrdersManager;

class OrdersResultSubmitCallback implements SubmitOrdersManager.SubmitOrdersListener {
	final OrdersResultActivity activity;
	final LoadingDialog dialog;
	
	
	OrdersResultSubmitCallback(OrdersResultActivity activity, LoadingDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onSuccess(SubmitOrdersResultBean bean) {
		if (activity.isFinishing()) {
			return;
		}
		// The chosen guests are cleared before the success screen shows the order code and id.
		activity.paymentManager.clearNames();
		activity.showSuccess(bean.getOcode(), bean.getOrder_id());
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("order_type", "success");
		MobclickAgent.onEvent(activity, "event_order_result", map);
	}

	@Override
	public void onStart() {
		if (activity.isFinishing()) {
			return;
		}
		// The dialog is dismissed only while it is showing, so a dialog that was never shown or is
		// already closed is left alone.
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	@Override
	public void onTimeout() {
		if (activity.isFinishing()) {
			return;
		}
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
		activity.finishWithAnim(true);
	}

	@Override
	public void onError(int status, String msg) {
		if (activity.isFinishing()) {
			return;
		}
		// An exception while showing the failure screen is only logged, so the fail event below is
		// still sent.
		try {
			activity.showFailure(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("order_type", "fail");
		MobclickAgent.onEvent(activity, "event_order_result", map);
	}

	@Override
	public void onFinish() {
		if (activity.isFinishing()) {
			return;
		}
		activity.showToastRes(R.string.search_failure_toast);
	}
	
}
