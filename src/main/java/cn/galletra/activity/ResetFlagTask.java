/*
 * A timer task that sets the static GalletraMain.exitPending flag back to false when the timer
 * fires.
 */
package cn.galletra.activity;

import java.util.TimerTask;

/**
 * 计时结束后重置标志位
 */
class ResetFlagTask extends TimerTask {
	final GalletraMain main;

	ResetFlagTask(GalletraMain main) {
		this.main = main;
	}

	@Override
	public void run() {
		GalletraMain.exitPending = false;
	}
}
