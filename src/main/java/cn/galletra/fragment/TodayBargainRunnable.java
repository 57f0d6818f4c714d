/*
 * Starts TodayBargainFragment's loading indicator when run, for posting as a deferred task.
 */
package cn.galletra.fragment;

class TodayBargainRunnable implements Runnable {

    final TodayBargainFragment fragment;

    TodayBargainRunnable(TodayBargainFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadingView.startLoading();
    }
}
