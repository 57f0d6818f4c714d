/*
 * Network callback for AppKey's password request. Success, error and retry all clear the
 * requesting flag that AppKeyClickListener checks. A password that differs from the one shown
 * replaces it, is displayed through separateWithCommas, and restarts the countdown at 60.
 */
package cn.galletra.activity;

import cn.solrira.bean.MyPassword;
import cn.galletra.util.Callback;
import cn.galletra.util.Logger;

/**
 * 网络请求回调
 * 
 */

class AppKeyPasswordCallback implements Callback<MyPassword>{
		final AppKey appKey;

		AppKeyPasswordCallback(AppKey appKey) {
			this.appKey = appKey;
		}

		public void onStart() {
			appKey.showToastRes(R.string.netnull);
		}

		public void onCancel() {

		}

		public void onFinish() {
			appKey.showToastRes(R.string.netnull);
		}

		public void onSuccess(MyPassword result) {
			Logger.debug("AppKey", "result received");
			appKey.requesting = false;
			// An unchanged password leaves the display and the running countdown untouched.
			if (!result.getResult().equals(appKey.currentPassword)) {
				appKey.currentPassword = result.getResult();
				appKey.otpTokenKey.showCode(appKey.separateWithCommas(result.getResult()));
				startCountdown();
			}
		}

		private void startCountdown() {
			appKey.countDownView.stopCountDown();
			appKey.countDownView.startCountDown(60);
		}

		public void onError(String message) {
			appKey.requesting = false;
			appKey.showToast(message);
		}

		public void onRetry() {
			appKey.requesting = false;
		}

	}
