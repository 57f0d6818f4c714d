/*
 * Runnable that switches the hotel list's loading view to its loading state when it runs.
 */
package cn.galletra.activity;

class HotelListRunnable implements Runnable {

	final TuangHotelResultActivity activity;

	HotelListRunnable(TuangHotelResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadingView.showLoading();
	}

}
