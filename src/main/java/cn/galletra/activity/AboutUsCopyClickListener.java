package cn.galletra.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens GalletraCopyActivity from the about screen, using the activity's animated transition.
 */
class AboutUsCopyClickListener implements View.OnClickListener {

	final AboutUsActivity activity;

	AboutUsCopyClickListener(AboutUsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, GalletraCopyActivity.class);
		activity.startActivityWithAnim(intent, true);
	}

}
