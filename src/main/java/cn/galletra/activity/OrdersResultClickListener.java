/*
 * Click listener that closes OrdersResultActivity through its finishWithAnim(true) when tapped.
 */
package cn.galletra.activity;

import android.view.View;

class OrdersResultClickListener implements View.OnClickListener {
	final OrdersResultActivity activity;
	
	
	OrdersResultClickListener(OrdersResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finishWithAnim(true);
	}
	
}
