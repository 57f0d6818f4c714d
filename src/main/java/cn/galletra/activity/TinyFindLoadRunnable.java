/*
 * Shows the find screen's loading view when run.
 */
package cn.galletra.activity;

class TinyFindLoadRunnable implements Runnable {
	final TinyFindActivity activity;
	TinyFindLoadRunnable(final TinyFindActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		activity.loadingView.showLoading();
	}
}
