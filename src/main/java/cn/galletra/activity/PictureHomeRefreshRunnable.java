/*
 * Runnable that, when run, tells PictureHomeListActivity's loading-state view to refresh.
 */
package cn.galletra.activity;

class PictureHomeRefreshRunnable implements Runnable {
	final PictureHomeListActivity activity;
	
	
	PictureHomeRefreshRunnable(PictureHomeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadingState.refresh();
	}
	
}
