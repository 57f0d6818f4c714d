/*
 * Hides the GalletraAdhibitionActivity's loadingStateView each time it runs, and keeps no state
 * besides that activity reference.
 */
package cn.galletra.activity;

/**
 * 关闭加载框
 */
class AdhibitionDismissRunnable implements Runnable{
    final GalletraAdhibitionActivity activity;

    AdhibitionDismissRunnable(GalletraAdhibitionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadingStateView.hide();
    }
}
