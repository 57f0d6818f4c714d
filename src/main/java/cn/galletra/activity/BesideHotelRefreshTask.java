/*
 * Runnable that puts BesideHotelActivity's loading view into its loading state when run.
 */
package cn.galletra.activity;

@SuppressWarnings("unused")
class BesideHotelRefreshTask implements Runnable {
    final BesideHotelActivity activity;

    BesideHotelRefreshTask(BesideHotelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadingView.showLoading();
    }
}
