/*
 * Selects the weixin option on the confirm screen. Its mark becomes visible, the zhifubao mark
 * turns invisible, and pageFlag records 2.
 */
package cn.galletra.activity;

import android.view.View;

class TuanOrderConfirmTabTwoListener implements View.OnClickListener {
	final TuanFillOrdersConfirmActivity activity;

	TuanOrderConfirmTabTwoListener(TuanFillOrdersConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		activity.zhifubaoSelectView.setVisibility(View.INVISIBLE);
		activity.weixinSelectView.setVisibility(View.VISIBLE);

		activity.pageFlag = 2;
	}
}
