/*
 * When run, puts the taxi screen's loading view back into its loading state.
 */
package cn.galletra.activity;

class DidiRefreshRunnable implements Runnable {

    final DidiTaxiActivity activity;

    DidiRefreshRunnable(DidiTaxiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadingView.show();
    }

}
