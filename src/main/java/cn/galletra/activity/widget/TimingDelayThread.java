/*
 * Background thread that sleeps for the given seconds, then sends a message to the view's hide
 * handler.
 */
package cn.galletra.activity.widget;

import android.os.SystemClock;

class TimingDelayThread extends Thread {
	final TimingShowView view;
	final int delaySeconds;

	TimingDelayThread(TimingShowView timingShowView, int seconds) {
		this.view = timingShowView;
		this.delaySeconds = seconds;
	}

	public void run() {
		// Converts seconds to milliseconds; for example, 3 sleeps 3000 ms.
		SystemClock.sleep(this.delaySeconds * 1000);
		view.hideHandler.sendEmptyMessage(0);
	}
}
