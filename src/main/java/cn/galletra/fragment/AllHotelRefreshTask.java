/*
 * Runnable that shows the fragment's loading view; it touches a view, so it must run on the UI
 * thread.
 */
package cn.galletra.fragment;

class AllHotelRefreshTask implements Runnable {
    final AllHotelFragment fragment;

    AllHotelRefreshTask(AllHotelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadingView.show();
    }
}
