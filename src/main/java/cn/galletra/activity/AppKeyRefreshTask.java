/*
 * Repeating task: each run asks AppKey for a password, restarts its countdown, then reposts itself
 * on AppKey's handler after countdownMillis.
 */
package cn.galletra.activity;

/**
 * 计时器,用于动态刷新文本字符
 * 
 */

class AppKeyRefreshTask implements Runnable {
		final AppKey appKey;

		AppKeyRefreshTask(AppKey appKey) {
			this.appKey = appKey;
		}

		public void run() {
			appKey.requestPassword();
			appKey.restartCountdown();
			appKey.handler.postDelayed(this, appKey.countdownMillis);
		}
	}
