/*
 * Runnable that puts BankeActivity's loading view into its loading state when run.
 */
package cn.galletra.activity;

@SuppressWarnings("unused")
class BankeRefreshTask implements Runnable {
    final BankeActivity activity;

    BankeRefreshTask(BankeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadingView.showLoading();
    }
}
