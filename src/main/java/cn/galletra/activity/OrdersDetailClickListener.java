/*
 * Opens AllSingleInfoActivity for one order when tapped. It passes the order code as extra "ocode"
 * and the order id as extra "orderid".
 */
package cn.galletra.activity;

import android.content.Intent;
import android.view.View;

class OrdersDetailClickListener implements View.OnClickListener {
	final OrdersResultActivity activity;
	final String ocode;
	final String orderId;
	
	
	OrdersDetailClickListener(OrdersResultActivity activity, String ocode, String orderId) {
		this.activity = activity;
		this.ocode = ocode;
		this.orderId = orderId;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("ocode", ocode);
		intent.putExtra("orderid", orderId);
		// setClass names the detail screen explicitly, with the result activity as the package
		// context.
		intent.setClass(activity, AllSingleInfoActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent); 
		
	}
	
}
