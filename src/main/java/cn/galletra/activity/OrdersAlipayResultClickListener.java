/*
 * Click listener that closes the OrdersAlipayResult screen through its finishWithAnim(true) when
 * tapped.
 */
package cn.galletra.activity;

import android.view.View;

class OrdersAlipayResultClickListener implements View.OnClickListener {
	final OrdersAlipayResult result;
	
	
	OrdersAlipayResultClickListener(OrdersAlipayResult result) {
		this.result = result;
	}

	@Override
	public void onClick(View v) {
		result.finishWithAnim(true);
		
	}
	
}
