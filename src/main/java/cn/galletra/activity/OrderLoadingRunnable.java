/*
 * Shows TuangouOrderActivity's loadingView each time it runs, with no state besides that activity.
 */
package cn.galletra.activity;

/**
 * loadingView.show()
 */
class OrderLoadingRunnable implements Runnable {

    final TuangouOrderActivity activity;

    OrderLoadingRunnable(TuangouOrderActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.loadingView.show();
    }
}
