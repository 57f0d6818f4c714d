/*
 * Runnable that, when posted and run, makes the nearby-hotel screen's loading view show its
 * loading animation.
 */
package cn.galletra.activity;

/**
 * 展示刷新动画
 * 
 */

class AroundHotelRefreshRunnable implements Runnable {
		final AroundHotelResultActivity aroundHotelResultActivity;

		AroundHotelRefreshRunnable(AroundHotelResultActivity aroundHotelResultActivity) {
			this.aroundHotelResultActivity = aroundHotelResultActivity;
		}

		public void run() {
			aroundHotelResultActivity.loadingView.showLoading();
		}
	}
