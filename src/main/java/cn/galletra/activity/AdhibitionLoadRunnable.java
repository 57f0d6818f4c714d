/*
 * Shows the GalletraAdhibitionActivity's loadingStateView each time it runs; it is the counterpart
 * of AdhibitionDismissRunnable.
 */
package cn.galletra.activity;

/**
 * 打开加载框
 */
class AdhibitionLoadRunnable implements Runnable{

    final GalletraAdhibitionActivity activity;

    AdhibitionLoadRunnable(GalletraAdhibitionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadingStateView.show();
    }
}
