package cn.galletra.activity;

/**
 * Runnable that starts the loading indicator of GoodHotelActivity.
 */
class GoodHotelLoadingRunnable implements Runnable {

    final GoodHotelActivity activity;

    GoodHotelLoadingRunnable(GoodHotelActivity activity){
        this.activity=activity;
    }

    @Override
    public void run() {
        activity.loadingView.showLoading();
    }

}
