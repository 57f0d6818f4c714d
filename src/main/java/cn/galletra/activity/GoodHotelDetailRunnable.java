package cn.galletra.activity;

/**
 * Runnable that starts the loading indicator of GoodHotelDetailActivity.
 */
class GoodHotelDetailRunnable implements Runnable {

    final GoodHotelDetailActivity activity;

    GoodHotelDetailRunnable(GoodHotelDetailActivity activity){
        this.activity=activity;
    }

    @Override
    public void run() {
        activity.loadingView.showLoading();
    }

}
