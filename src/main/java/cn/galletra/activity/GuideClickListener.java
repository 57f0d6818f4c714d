package cn.galletra.activity;

import android.content.Intent;
import android.view.View;

/**
 * Start button on the last guide page of AppVectoringActivity: opens the main screen and closes
 * the guide, as HomeStartActivity's start button does.
 */
class GuideClickListener implements View.OnClickListener {

	final AppVectoringActivity activity;

	GuideClickListener(AppVectoringActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, GalletraMain.class));
		activity.finish();
	}
}
