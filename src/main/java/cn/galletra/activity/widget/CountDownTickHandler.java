package cn.galletra.activity.widget;

import android.os.Handler;
import android.os.Message;

/**
 * Drives CountDownView one second per message 16: the ring fills and the seconds count down; at
 * the end the countdown stops.
 */
class CountDownTickHandler extends Handler {

	final CountDownView.CountDown countDown;
	final CountDownView view;

	CountDownTickHandler(CountDownView.CountDown countDown, CountDownView view) {
		this.countDown = countDown;
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 16 && countDown.running) {
			countDown.angle += 1.0F;
			view.setMainProgress((int) countDown.angle);
			view.seconds = Math.max(0, (int) (view.maxValue - countDown.angle));
			if (countDown.angle >= view.maxValue) {
				countDown.stop();
			}
		}
	}
}
