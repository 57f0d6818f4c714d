/*
 * Starts TinyFindFragment's loading indicator when run, for posting as a deferred task.
 */
package cn.galletra.fragment;

class TinyFindRunnable implements Runnable {

    final TinyFindFragment fragment;

    TinyFindRunnable(TinyFindFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadingView.startLoading();
    }
}
