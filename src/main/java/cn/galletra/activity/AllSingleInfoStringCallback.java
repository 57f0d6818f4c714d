/*
 * String-typed network callback for the order-detail screen that treats any returned text as a
 * message for the user. Success hides the loading view and toasts the text, while an error only
 * toasts it.
 */
package cn.galletra.activity;

import cn.galletra.util.Callback;

/**
 * 网络请求回调
 * 
 */

class AllSingleInfoStringCallback implements Callback<String> {
		final AllSingleInfoActivity allSingleInfoActivity;

		AllSingleInfoStringCallback(AllSingleInfoActivity allSingleInfoActivity) {
			this.allSingleInfoActivity = allSingleInfoActivity;
		}

		public void onStart() {

		}

		public void onCancel() {

		}

		public void onSuccess(String result) {
			showError(result);
		}

		public void onFinish() {

		}

		public void showError(String message) {
			allSingleInfoActivity.loadingView.hide();
			allSingleInfoActivity.showToast(message);

		}

		public void onError(String message) {
			allSingleInfoActivity.showToast(message);

		}

		public void onRetry() {

		}

	}
