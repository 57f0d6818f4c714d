/*
 * Stores the checked refund reason on the activity; each check overwrites the previous value, so
 * the last choice is the one kept.
 */
package cn.galletra.activity;

import cn.galletra.activity.widget.RefundRadioGuop;

/**
 * 退款原因选择监听器
 */
class RefundRadioListener implements RefundRadioGuop.CheckListener{

	final TuangRefundActivity activity;

	RefundRadioListener(TuangRefundActivity tuangRefundActivity) {
		this.activity=tuangRefundActivity;
	}
	
	
	@Override
	public void onCheck(String value) {
		activity.refundReason=value;
	}

}
