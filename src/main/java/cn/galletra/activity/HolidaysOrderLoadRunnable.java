/*
 * Stops the holiday order screen's loading indicator when run.
 */
package cn.galletra.activity;

class HolidaysOrderLoadRunnable implements Runnable {

    final HolidaysOrderActivity activity;

    HolidaysOrderLoadRunnable(HolidaysOrderActivity activity){
        this.activity=activity;
    }

    @Override
    public void run() {
        activity.loadingView.stopLoading();
    }

}
