/*
 * Opens LoginActivity from TodayTripActivity with a fixed flag string, and waits for the answer
 * under request code 13.
 */
package cn.galletra.activity;

import android.content.Intent;
import android.view.View;

class TripLoginClickListener implements View.OnClickListener {
	final TodayTripActivity activity;

	TripLoginClickListener(TodayTripActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, LoginActivity.class);

		intent.putExtra("flag", "行程单");

		activity.startActivityForResultWithAnim(intent,
				13, true);
	}
}
