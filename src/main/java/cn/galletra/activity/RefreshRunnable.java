/*
 * Wraps a refresh of AllSingleActivity's state view in a Runnable so it can be scheduled.
 */
package cn.galletra.activity;

/**
 * 刷新视图
 */
class RefreshRunnable implements Runnable {
    final AllSingleActivity activity;

    RefreshRunnable(AllSingleActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.stateView.refresh();
    }
}
