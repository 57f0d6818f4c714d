/*
 * Handles only message 1, which hides the refund screen's loader. Because dispatchMessage is
 * overridden, other codes and posted Runnables are dropped.
 */
package cn.galletra.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 团购退款消息处理
 */
class RefundHandler extends Handler{

	final TuangRefundActivity activity;

	RefundHandler(TuangRefundActivity tuangRefundActivity) {
		this.activity=tuangRefundActivity;
	}
	
	
	@Override
	public void dispatchMessage(Message msg) {
		switch (msg.what) {
		case 1: 
			activity.loadingView.dismiss();
			break;
		}
	}

}
