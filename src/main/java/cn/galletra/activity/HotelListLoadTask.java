/*
 * Runnable that switches the hotel result screen's loading view into its loading state.
 */
package cn.galletra.activity;

class HotelListLoadTask implements Runnable {
    final HourHotelResultActivity activity;

    HotelListLoadTask(HourHotelResultActivity context) {
        this.activity = context;
    }

    @Override
    public void run() {
        activity.loadingView.showLoading();
    }
}
