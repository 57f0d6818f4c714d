/*
 * Stops the hotel list screen's loading indicator when run.
 */
package cn.galletra.activity;

class GoodHotelStopLoadRunnable implements Runnable {

    final GoodHotelActivity activity;

    GoodHotelStopLoadRunnable(GoodHotelActivity activity){
        this.activity=activity;
    }

    @Override
    public void run() {
        activity.loadingView.stopLoading();
    }

}
