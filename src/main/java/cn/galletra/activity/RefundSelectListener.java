/*
 * Tracks which coupons are chosen for refund. Each listener is tied to one select widget and adds
 * or removes that widget's coupon id in the activity's shared selection, logging the id and the
 * new size.
 */
package cn.galletra.activity;

import cn.galletra.activity.widget.TuangrefundISelect;
import cn.solrira.util.AppUtils;

/**
 * 团购退款 选择券监听器
 */
class RefundSelectListener implements TuangrefundISelect.SelectListener {

	final TuangRefundActivity activity;
	final TuangrefundISelect select;

	RefundSelectListener(TuangRefundActivity tuangRefundActivity,TuangrefundISelect iSelect) {
		this.activity=tuangRefundActivity;
		this.select=iSelect;
	}

	@Override
	public void onSelected() {
		activity.selectedCouponIds.add(select.getCouponId());
		AppUtils.logDebug("add-"+select.getCouponId()+activity.selectedCouponIds.size());
	}

	@Override
	public void onDeselected() {
		activity.selectedCouponIds.remove(select.getCouponId());
		AppUtils.logDebug("remove-"+select.getCouponId()+"sizie--"+activity.selectedCouponIds.size());
	}

}
