/*
 * Starts StayStrategyFragment's loading indicator when run, for posting as a deferred task.
 */
package cn.galletra.fragment;

class StayLoadRunnable implements Runnable {
    final StayStrategyFragment fragment;

    StayLoadRunnable(StayStrategyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadingView.startLoading();
    }
}
