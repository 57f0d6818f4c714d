/*
 * Routes order screen messages to UI steps: 1 fills the order and hides the loader, 2 reveals the
 * refund section with the coupons, and 3 shows the refund codes.
 */
package cn.galletra.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class OrderInfoHandler extends Handler{

	final TuangOrederInfoActivity activity;

	OrderInfoHandler(TuangOrederInfoActivity codeInfoActivity) {
		this.activity=codeInfoActivity;
	}
	
	@Override
	public void dispatchMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.fillOrderInfo();
			activity.loadingView.dismiss();
			//填充订单细信息到UI并判断显示状态
			break;
		case 2:
			//显示可退券
			activity.refundLayout.setVisibility(View.VISIBLE);
			activity.showCoupons(activity.coupons);
			break;
		case 3:
			//显示消费码
			activity.showRefundCodes();
			break;
		}
	}

}
