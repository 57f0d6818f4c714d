/*
 * Handler that hides its TimingShowView on any message, but only while isShown reports the view
 * visible.
 */
package cn.galletra.activity.widget;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class TimingHideHandler extends Handler {
	final TimingShowView view;

	TimingHideHandler(TimingShowView timingShowView) {
		this.view = timingShowView;
	}

	public void handleMessage(Message message) {
		if (view.isShown())
			view.setVisibility(View.GONE);
	}
}
