/*
 * Runnable that shows the fragment's image loading view; it touches a view, so it must run on the
 * UI thread.
 */
package cn.galletra.fragment;

class ClientAffordLoadTask implements Runnable {
    final ClientAffordFragment fragment;

    ClientAffordLoadTask(ClientAffordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.imageLoadingView.show();
    }
}
