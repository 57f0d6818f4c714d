/*
 * Selects the zhifubao option on the confirm screen. Its mark becomes visible, the weixin mark
 * turns invisible, and pageFlag records 1.
 */
package cn.galletra.activity;

import android.view.View;

class TuanOrderConfirmTabOneListener implements View.OnClickListener {
	final TuanFillOrdersConfirmActivity activity;

	TuanOrderConfirmTabOneListener(TuanFillOrdersConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		activity.weixinSelectView.setVisibility(View.INVISIBLE);
		activity.zhifubaoSelectView.setVisibility(View.VISIBLE);

		activity.pageFlag = 1;
	}
}
