package cn.galletra.activity.widget.waterfall;

import android.app.Activity;

/**
 * The picture-grid image fetcher of one screen; setActive(true) tells it the screen is leaving, so loads stop
 * until the screen passes false again (onResume).
 */
public class WaterfallManager extends ImageFetcher {

	public WaterfallManager(Activity activity, int imageSize) {
		super(activity, imageSize);
	}

	public void setActive(boolean exitTasksEarly) {
		this.exitTasksEarly = exitTasksEarly;
	}
}
