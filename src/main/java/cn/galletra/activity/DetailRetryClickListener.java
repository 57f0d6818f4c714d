/*
 * Retry button for a failed group-buy load; a click reaches the activity through the handler and
 * calls loadGroupBuy again.
 */
package cn.galletra.activity;

import android.view.View;

/**
 * 加载团购项目错误监听器，点击重试
 * 
 */
class DetailRetryClickListener implements View.OnClickListener {

	final DetailMessageHandler handler;

	DetailRetryClickListener(DetailMessageHandler handler) {
		this.handler = handler;

	}

	@Override
	public void onClick(View v) {
		handler.activity.loadGroupBuy();
	}

}
