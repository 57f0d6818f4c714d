package cn.galletra.activity;

import android.view.View;

class TuanDetailRetryListener implements View.OnClickListener {
	final TuanDetailHandler handler;

	TuanDetailRetryListener(TuanDetailHandler handler) {
		this.handler = handler;
	}
	@Override
	public void onClick(View v) {
		// Reloads the group-buy details through the handler's activity.
		handler.activity.loadTuanDetail();
	}
}
