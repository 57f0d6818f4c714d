/*
 * Runnable that shows HotelAffordFragment's image loading view when it runs.
 */
package cn.galletra.fragment;

class HotelAffordRefreshTask implements Runnable{
	final HotelAffordFragment fragment;
	HotelAffordRefreshTask(HotelAffordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.imageLoadingView.show();
	}

}
