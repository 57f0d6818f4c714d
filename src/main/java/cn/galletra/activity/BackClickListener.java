package cn.galletra.activity;

import android.view.View;

/**
 * Back button of the old GalletraCopyRightActivity: closes the page.
 */
class BackClickListener implements View.OnClickListener {

	final SuperActivity activity;

	BackClickListener(SuperActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finishWithAnim(true);
	}
}
