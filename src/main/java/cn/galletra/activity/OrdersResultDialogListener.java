/*
 * When the loading dialog is cancelled, tells the activity's orders manager to cancel the order
 * submission in progress.
 */
package cn.galletra.activity;

import cn.galletra.activity.widget.LoadingDialog;

class OrdersResultDialogListener implements LoadingDialog.DialogCancelListener {
	final OrdersResultActivity activity;
	
	
	OrdersResultDialogListener(OrdersResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel() {
		activity.ordersManager.cancelSubmitOrders(); 
	}
	
}
