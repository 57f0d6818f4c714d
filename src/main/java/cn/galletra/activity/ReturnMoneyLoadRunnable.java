/*
 * Shows ReturnMoneyActivity's loading state view when run.
 */
package cn.galletra.activity;

class ReturnMoneyLoadRunnable implements Runnable {
    final ReturnMoneyActivity activity;

    ReturnMoneyLoadRunnable(ReturnMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadingStateView.show();
    }
}
