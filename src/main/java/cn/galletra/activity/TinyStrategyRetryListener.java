/*
 * Retry button of the strategy load error view. A click reloads the data through the handler's
 * activity.
 */
package cn.galletra.activity;

import android.view.View;

class TinyStrategyRetryListener implements View.OnClickListener {
	final TinyStrategyHandler handler;

	TinyStrategyRetryListener(TinyStrategyHandler handler) {
		this.handler = handler;
	}
	@Override
	public void onClick(View v) {
		handler.activity.loadData();
	}
}
