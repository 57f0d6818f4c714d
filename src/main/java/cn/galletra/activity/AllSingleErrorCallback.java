/*
 * Shows request outcomes on AllSingleActivity as toasts. A successful result, read as a String,
 * and an error message both go to showToast, and the other callbacks do nothing.
 */
package cn.galletra.activity;

import cn.galletra.util.Callback;

class AllSingleErrorCallback implements Callback {
	final AllSingleActivity activity;

	AllSingleErrorCallback(AllSingleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object t) {
		// A result of any type other than String throws ClassCastException here.
		String s = (String) t;
		showMessage(s);
	}

	@Override
	public void onFinish() {
	}

	public void showMessage(String msg) {
		activity.showToast(msg);
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onError(String msg) {
		activity.showToast(msg);
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onRetry() {
	}
}
