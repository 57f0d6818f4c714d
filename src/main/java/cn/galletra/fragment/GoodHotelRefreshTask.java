/*
 * Runnable that starts GoodHotelFragment's loading view animation when it runs.
 */
package cn.galletra.fragment;

class GoodHotelRefreshTask implements Runnable{
	final GoodHotelFragment fragment;
	GoodHotelRefreshTask(GoodHotelFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.loadingView.startLoading();
	}

}
